/*
 * Shows one banner page for a video. setData stores the video and an id, loadData fills the image
 * and title from that video, and a tap on the root view asks the hosting BaseActivity to open
 * video selection after ads, passing the title and id_2.
 */
package com.telvilor.jztq.ui.activity.dongman;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.VideoHomeListBean;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.BaseFragment;
import com.telvilor.jztq.utils.ImageUtils;
import com.telvilor.jztq.utils.StringUtils;

public class BannerFragment extends BaseFragment {

    /**
     * Passed through unchanged to jumpToVideoSelectAfterAds when the page is tapped.
     */
    private String id_2;
    private ImageView img;
    private TextView name;
    private RelativeLayout rootView;

    private VideoHomeListBean.VideoBean videoBean;


    /**
     * Cached inflated layout; later initContentView calls return it instead of inflating again.
     */
    private View view;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.view_banner, container, false);
        }
        return view;
    }

    @Override
    public void initView(View v) {
        img = v.findViewById(R.id.img);
        name = v.findViewById(R.id.name);
        rootView = v.findViewById(R.id.rootView);
    }

    @Override
    public void loadData() {
        // setData has to be called before loadData, or the page stays blank.
        if (videoBean != null) {
            // Prefers the wide image; an empty wide URL falls back to getImageUrl.
            if (StringUtils.isEmpty(videoBean.getImageUrlW())) {
                ImageUtils.setImage(mContext, videoBean.getImageUrl(), img);
            } else {
                ImageUtils.setImage(mContext, videoBean.getImageUrlW(), img);
            }
            name.setText(videoBean.getTitle());
        }
    }

    public void setData(VideoHomeListBean.VideoBean videoBean, String id_2) {
        this.videoBean = videoBean;
        this.id_2 = id_2;
    }

    @Override
    public void initListener() {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be a BaseActivity here, or the cast fails.
                if (videoBean != null) {
                    ((BaseActivity) mContext).jumpToVideoSelectAfterAds(videoBean.getTitle(), id_2);
                }
            }
        });
    }
}
