/*
 * Declares view callbacks for four request flows: loading goods categories, uploading a picture,
 * submitting the application and reading back existing application data. Error callbacks take a
 * String, which presenters fill with either a server message or a failure code.
 */
package com.privifen.ldx.ui.goods.constract;

import com.common.baselibrary.mvp.BaseView;
import com.privifen.ldx.bean.GoodsCateBean;
import com.privifen.ldx.bean.ShangHuBean;
import com.privifen.ldx.bean.UploadPicBean;

public class ApplyBusinessConstract {
    public interface ApplyBusinessView extends BaseView {

        void getGoodsCateListSuccess(GoodsCateBean goodsCateBean);
        void getGoodsCateListError(String code);

        void uploadSuccess(UploadPicBean data);
        void uploadError(String code);

        void applyShangHuSuccess();
        void applyShangHuError(String code);

        void getApplyShangHuSuccess(ShangHuBean shangHuBean);
        void getApplyShangHuError(String code);

    }
}
