/*
 * Feeds a list of car brands in which rows of type 101 act as letter headers and every other row
 * is a brand with a name and an icon URL. On construction it records the position of the first
 * header row for each header name and hands that map to the QuickAlphabeticBar, so the bar can
 * jump to a section. getView builds a new row view on every call, inflating the header or brand
 * layout by row type. Brand rows show a default bitmap at once and then load the icon through the
 * shared ImageLoader with the options built in init.
 */
package com.alretia.tantan.iov.app.car.cartype;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.com.makeramen.rounded.RoundedImageView;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.car.CarTypeEntity;
import com.alretia.tantan.iov.app.widget.QuickAlphabeticBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.LinkedHashMap;
import java.util.List;

public class ChooseCarBrandAdapter extends BaseAdapter {

    /**
     * Decoded once in init and set on every brand image before its icon request, so a row shows
     * the placeholder until loading ends, or keeps it when it has no icon URL.
     */
    private Bitmap itemDefualtBm = null;

    protected class HeaderViewHolder {
        public TextView brandScTv;
    }

    protected class ViewHolder {
        public RoundedImageView brandImgV;
        public TextView         brandNameTv;
        public View             lineView;
        public LinearLayout     mLayout;
    }

    /**
     * Built once per adapter in init with memory and disk caching, stretched scaling, and fallback
     * drawables for an empty URI and for a failed load.
     */
    DisplayImageOptions sLoadImageOptions;

    private List<CarTypeEntity> mDatas;
    private LayoutInflater      mInflater;

    public ChooseCarBrandAdapter(Context context, List<CarTypeEntity> datas, QuickAlphabeticBar quickAlphabeticBar) {
        init(context, datas, quickAlphabeticBar);
    }

    private void init(Context context, List<CarTypeEntity> datas, QuickAlphabeticBar quickAlphabeticBar) {
        this.mDatas = datas;

        if (mDatas != null && !mDatas.isEmpty()) {
            // LinkedHashMap keeps headers in list order, and the containsKey check keeps only the
            // first position for each name; for headers "A" at 0 and "B" at 4 the bar gets {A=0,
            // B=4}.
            LinkedHashMap<String, Integer> alphaIndexer = new LinkedHashMap<>();
            for (int i = 0; i < mDatas.size(); i++) {
                CarTypeEntity bean = mDatas.get(i);
                int type = bean.getType();
                if (type == 101) {
                    String name = bean.getName();
                    if (!alphaIndexer.containsKey(name)) {
                        alphaIndexer.put(name, i);
                    }
                }
            }

            // Skipped for a null or empty list, so in that case the bar is not given an indexer
            // here.
            quickAlphabeticBar.setAlphaIndexer(alphaIndexer);
        }

        itemDefualtBm = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.bg_load_default_radius_120);// 车标默认图片

        mInflater = LayoutInflater.from(context);

        if (sLoadImageOptions == null) {
            sLoadImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                    .cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .resetViewBeforeLoading(false).showImageForEmptyUri(R.drawable.bg_load_default_radius_120)
                    .showImageOnFail(R.drawable.bg_load_failed_with_radius).build();
        }
    }

    @Override
    public int getCount() {
        // Requires a non-null list; init accepts null but this call does not.
        return mDatas.size();
    }

    @Override
    public CarTypeEntity getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type is the entity's own type value, so 101 marks a header row both here and in
        // getView.
        CarTypeEntity bean = mDatas.get(position);
        return bean.getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holderHd;

        getItem(position);

        int type = getItemViewType(position);

        final String brandSC;
        View viewHd;

        if (type == 101) {
            viewHd = mInflater.inflate(R.layout.car_type_choose_brand_header, parent, false);

            holderHd = new HeaderViewHolder();
            holderHd.brandScTv = (TextView) viewHd.findViewById(R.id.car_brand_choose_header_tv);

            brandSC = getItem(position).getName();
            holderHd.brandScTv.setText(brandSC);

        } else {

            viewHd = mInflater.inflate(R.layout.car_type_choose_brand_item, parent, false);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.mLayout = (LinearLayout) viewHd.findViewById(R.id.data_layout);
            viewHolder.brandImgV = (RoundedImageView) viewHd.findViewById(R.id.car_brand_choose_item_image_v);
            viewHolder.brandNameTv = (TextView) viewHd.findViewById(R.id.car_brand_choose_item_name_tv);
            viewHolder.lineView = viewHd.findViewById(R.id.car_brand_choose_item_line);

            CarTypeEntity carBandEntity = getItem(position);
            if (null != carBandEntity) {

                String name = carBandEntity.getName();
                if (MyTextUtils.isNotEmpty(name)) {
                    viewHolder.brandNameTv.setText(name);
                } else {
                    viewHolder.brandNameTv.setText("");
                }

                // 品牌图标
                String icon = carBandEntity.getIcon();
                viewHolder.brandImgV.setImageBitmap(itemDefualtBm);

                if (MyTextUtils.isNotEmpty(icon)) {

                    ImageLoader.getInstance().displayImage(icon, viewHolder.brandImgV, sLoadImageOptions);
                }
            }

            // The divider is hidden on the last row, and on a row whose next row is a header as
            // long as that next row is not the final one; with 5 rows, row 2 followed by a header
            // at row 3 hides its line, and row 4 hides it for being last.
            if ((position + 1 < getCount() - 1 && getItemViewType(position + 1)
                == 101) || (position == getCount() - 1)) {
                ViewUtils.gone(viewHolder.lineView);
            } else {
                ViewUtils.visible(viewHolder.lineView);
            }

        }

        return viewHd;
    }

}
