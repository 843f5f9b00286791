package com.fensazo.easyaccounting.feed;

import OooO0OO.OooO0OO.OooO00o.OooO_2;
import OooO0OO.OooO0Oo.OooO00o.OoooOOO.OooO00o.OooO0O0_2;
import OooO0OO.OooO0Oo.OooO00o.OoooOOO.OooO00o.OooO0OO_2;

import android.content.Context;
import android.widget.ImageView;

import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.ydzf.cd.ydjz.R;

import java.util.List;

public class ImageChooseAdapter extends OooO0O0_2<ImageBean, OooO0OO_2> {
    Context context;
    public ImageChooseAdapter(List<ImageBean> data, Context context) {
        super(R.layout.su_item_image_choose_layout, data);
        this.context = context;
    }

    @Override
    protected void OooOOOo(OooO0OO_2 helper, ImageBean item) {
        helper.OooOOO0(R.id.iv_del, false);

        OooO_2.OooOOoo(context).OooOo0(item.getPath()).OooOOO0((ImageView) helper.OooO0o0(R.id.iv));
    }
}
