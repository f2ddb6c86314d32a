/*
 * Mutable holder for one JPush tag or alias request: the alias string, a tag set, and a flag
 * marking it as an alias operation. TagAliasOperatorHelper caches these by sequence number.
 */
package com.alretia.tantan.iov.app.push.jpush;

import java.util.Set;

/**
 * 标签、别名设置 bean，用于组装需要设置标签、别名的内容
 */
@SuppressWarnings("unused")
public class TagAliasBean {

    public Set<String> tags;
    public String alias;
    public boolean isAliasAction;

    @Override
    public String toString() {
        return "TagAliasBean{" +
                ", tags=" + tags +
                ", alias='" + alias + '\'' +
                ", isAliasAction=" + isAliasAction +
                '}';
    }
}
