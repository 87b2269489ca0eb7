/*
 * Shows one announcement picture in a rounded image view and sends the user on to the
 * announcement's link when it is tapped. The two-argument constructor copies the picture URL and
 * redirect settings from the detail data; the no-argument constructor leaves them null, so only
 * the error picture can appear. Once the view exists, the picture is loaded through ImageLoader
 * while a progress dialog shows, and the returned bitmap is kept so a recreated view can reuse it.
 * A tap fills the report model built in onViewCreated and then either reports that there is no
 * target or opens the link through RedirectRouter, with a fallback target and a click report for
 * each outcome.
 */
package com.calvalio.announcement.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.commonlib.toast.ToastUtils;
import com.base.imageloader.ImageLoadCallback;
import com.base.imageloader.ImageLoader;
import com.base.redirect.RedirectCallback;
import com.base.redirect.RedirectModel;
import com.base.redirect.RedirectRouter;
import com.calvalio.announcement.model.AnnouncementReporter;
import com.calvalio.announcement.model.AnnouncementResModel;
import com.calvalio.base.utils.DensityUtil;
import com.calvalio.base.utils.LoadProgressDialog;
import com.calvalio.base.utils.ResourceUtil;
import com.calvalio.base.widget.GSOvalImageView;

import android.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AnnouncementImageFragment extends Fragment implements View.OnClickListener {

    public String redirectViewBy;
    public String redirectViewByWithoutBili;
    public String redirectUrl;
    public String redirectUrlWithoutBili;
    public String picUrl;
    public View rootView;
    public GSOvalImageView imageView;
    public Bitmap bitmap;
    public Context context;
    public LoadProgressDialog progressDialog;
    public AnnouncementResModel.AnnouncementDetailData detailData;
    public AnnouncementResModel resModel;
    public String requestId;

    public AnnouncementImageFragment() {
    }

    /**
     * detailData and its template_src must be non-null, because their fields are read here at
     * once.
     */
    public AnnouncementImageFragment(String request_id, AnnouncementResModel.AnnouncementDetailData detailData) {
        this.detailData = detailData;
        this.requestId = request_id;
        AnnouncementResModel.AnnouncementContentData content = detailData.template_src;
        this.picUrl = content.pic_url;
        this.redirectUrl = content.pic_redirect_url;
        this.redirectViewBy = content.redirect_view_by;
        this.redirectUrlWithoutBili = content.pic_redirect_url_without_bili;
        this.redirectViewByWithoutBili = content.redirect_view_by_without_bili;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        // A load still running when the fragment goes can no longer dismiss its dialog.
        dismissProgressDialog();
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceUtil.getLayoutId(getContext(), "gsc_fragment_announcement_image"), container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The dialog exists only from this point on, so the show and dismiss helpers check it for
        // null before using it.
        progressDialog = new LoadProgressDialog(getContext(), false);

        imageView = rootView.findViewById(ResourceUtil.getId(getContext(), "iv_gs_announcement_image"));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setRadius(DensityUtil.dip2px(getContext(), 12.0F));
        imageView.setOnClickListener(this);

        // A bitmap kept from an earlier successful load is set directly, which skips the network
        // load and the dialog when the view is rebuilt.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            loadImage();
        }

        // This report model is built once per view; onClick fills in the request id and notice
        // list on each tap.
        resModel = new AnnouncementResModel();
        resModel.data = resModel.new AnnouncementData();


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The picture reloads each time the page becomes visible, but only after onAttach has set
        // the context.
        if (isVisibleToUser) {
            if (context != null) {
                loadImage();
            }
        }

    }

    // Maps the announcement's redirect_view_by value to the router's redirect type
    public final int convertRedirectType(String redirectViewBy) {
        if (TextUtils.isEmpty(redirectViewBy)) {
            return -1;
        }
        // For example "1" gives router type 3, "2" gives 2 and "3" gives 1; any other value, such
        // as "0", gives -1.
        switch (redirectViewBy) {
            case "1":
                return 3;
            case "2":
                return 2;
            case "3":
                return 1;
        }
        return -1;
    }

    public final void showProgressDialog() {
        // The isShowing check stops a second show when a load starts while the dialog is already
        // up.
        if (getContext() != null && null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void dismissProgressDialog() {
        if (getContext() != null && null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final int getErrorImageId() {
        int drawId;
        // Landscape uses the drawable with the "_land" suffix, so the error picture follows the
        // screen orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            drawId = ResourceUtil.getDrawableId(getContext(), "gsc_announcement_image_error_land");
        } else {
            //竖屏
            drawId = ResourceUtil.getDrawableId(getContext(), "gsc_announcement_image_error");
        }
        return drawId;
    }

    public final void loadImage() {
        // An empty or null URL, as left by the no-argument constructor, shows the error picture at
        // once and never opens the dialog.
        if (TextUtils.isEmpty(picUrl)) {
            imageView.setImageResource(getErrorImageId());
        } else {
            showProgressDialog();
            // On failure the loader puts the error drawable into the view itself, so both
            // callbacks only close the dialog; only success keeps the bitmap.
            ImageLoader.with(getContext()).load(picUrl).error(getErrorImageId()).into(imageView, new ImageLoadCallback() {

                @Override
                public void onSuccess(Bitmap bitmap) {
                    AnnouncementImageFragment.this.bitmap = bitmap;
                    dismissProgressDialog();
                }

                @Override
                public void onError(Exception e) {
                    dismissProgressDialog();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == imageView.getId()) {
            resModel.request_id = requestId;
            // The notice list is replaced on each tap, so repeated taps report one notice and not
            // a growing list.
            resModel.data.notices = new ArrayList<>();
            resModel.data.notices.add(detailData);

            // A view-by value of "0" means the announcement has no target: the tap is only
            // reported with status "0".
            if ("0".equals(redirectViewBy)) {
                AnnouncementReporter.report("notice_click", "0", resModel, "notice_click_cant_go");
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("isFullScreen", true);
                // The main target uses redirectUrl and its converted type; the demotion fallback
                // uses the without_bili URL and type with its own copy of the map, so both
                // requests ask for full screen.
                RedirectRouter.getInstance().build(redirectUrl, convertRedirectType(redirectViewBy), map)
                        .demotion(convertRedirectType(redirectViewByWithoutBili), redirectUrlWithoutBili, new HashMap<>(map), null)
                        .navigation(getActivity(), new RedirectCallback() {

                            @Override
                            public void onSuccess(boolean isDemotion, RedirectModel loadInfo) {
                                // Only view-by "3", which maps to router type 1, tells a direct
                                // open apart from a fallback. A fallback whose without_bili type
                                // is neither "1" nor "2" sends no report.
                                if ("3".equals(redirectViewBy)) {
                                    if (isDemotion) {
                                        if ("2".equals(redirectViewByWithoutBili)) {
                                            AnnouncementReporter.report("notice_click", "1", resModel, "notice_click_without_app_go_safari");
                                        } else if ("1".equals(redirectViewByWithoutBili)) {
                                            AnnouncementReporter.report("notice_click", "1", resModel, "notice_click_without_app_go_webview");
                                        }
                                    } else {
                                        AnnouncementReporter.report("notice_click", "1", resModel, "notice_click_go_app");
                                    }
                                } else if ("2".equals(redirectViewBy)) {
                                    AnnouncementReporter.report("notice_click", "1", resModel, "notice_click_go_safari");
                                } else if ("1".equals(redirectViewBy)) {
                                    AnnouncementReporter.report("notice_click", "1", resModel, "notice_click_go_webview");
                                }
                            }

                            @Override
                            public void redirectFailure(String loadUrl, String errMsg) {
                                // A failed redirect shows a toast and reports status "0" with the
                                // same reason as an announcement that has no target.
                                ToastUtils.showToast("无效链接");
                                AnnouncementReporter.report("notice_click", "0", resModel, "notice_click_cant_go");
                            }
                        });
            }
        }
    }
}
