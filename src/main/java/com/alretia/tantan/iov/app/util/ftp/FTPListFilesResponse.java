/*
 * Response that adds a FileBean list to the inherited result code.
 */
package com.alretia.tantan.iov.app.util.ftp;

import java.util.List;

public class FTPListFilesResponse extends FTPBaseResponse {
    public List<FileBean> list;
}
