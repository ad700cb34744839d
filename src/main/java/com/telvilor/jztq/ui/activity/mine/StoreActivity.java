/*
 * Membership exchange screen: shows the cached user's avatar, name, VIP state and gold, and a
 * three-column grid of items from presenter.memberPriceData. The list callback selects the first
 * item's id into id_2 and then requests user info, whose callback redraws the header through
 * setUserInfo. Tapping an item replaces id_2. The button asks for confirmation in a TipDialog, and
 * only its sure action sends presenter.purchaseMembership(id_2). After a purchase the user info is
 * fetched again, so the gold count follows the server.
 */
package com.telvilor.jztq.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.bean.StoreListBean;
import com.telvilor.jztq.bean.UserInfoBean;
import com.telvilor.jztq.ui.adapter.mine.StoreAdapter;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.ui.dialog.TipDialog;
import com.telvilor.jztq.utils.ImageUtils;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.ToastUtil;

public class StoreActivity extends BaseActivity {
    private ImageView headImg;
    private TextView name;
    private TextView vip;
    private RecyclerView recyclerView;
    private TextView gold;
    private TextView button;
    private RelativeLayout adsView;

    private StoreAdapter storeAdapter;
    private GridLayoutManager gridLayoutManager;

    /**
     * Id of the item to exchange. It stays null until the price list arrives with at least one
     * item or the user taps an item, and the last of those two events wins.
     */
    private String id_2;

    @Override
    public int setLayout() {
        return R.layout.activity_store;
    }

    @Override
    public void initVar() {

    }

    @Override
    public void initView() {
        headImg = findViewById(R.id.headImg);
        name = findViewById(R.id.name);
        vip = findViewById(R.id.vip);
        recyclerView = findViewById(R.id.recyclerView);
        gold = findViewById(R.id.gold);
        button = findViewById(R.id.button);
        adsView = findViewById(R.id.adsView);
    }

    @Override
    public void initAttr() {
        title.setText("会员兑换");
        // Fills the header from whatever user info is already cached, before any request;
        // findUserInfo later refreshes it.
        setUserInfo();
        storeAdapter = new StoreAdapter(this);
        gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(storeAdapter);

        showBannerAds(adsView);
    }

    @Override
    public void initAction() {
        storeAdapter.setOnItemClickListener(new StoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int id, String id_2) {
                StoreActivity.this.id_2 = id_2;
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialog tipDialog = new TipDialog(StoreActivity.this, "提示", "将要兑换该商品，是否继续？");
                tipDialog.setTipListener(new TipDialog.TipListener() {
                    @Override
                    public void sure() {
                        presenter.purchaseMembership(id_2);
                    }

                    @Override
                    public void showAds(ATNativeView nativeAdView) {
                        showNativeAds(nativeAdView);
                    }

                    @Override
                    public void close() {

                    }
                });
                tipDialog.show();
            }
        });

        // Starts the load chain: the price list first, then user info from inside its callback.
        presenter.memberPriceData();
    }

    @Override
    public void reloadData() {

    }

    @Override
    public void memberPriceData(StoreListBean bean) {
        super.memberPriceData(bean);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                DialogDismiss();

                // User info is requested only after the price list arrives, so the two requests
                // run one after the other, not in parallel.
                presenter.findUserInfo();
                // Preselects the first item so the button has an id to send even if the user never
                // taps the grid.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    id_2 = bean.getData().get(0).getId();
                }
                storeAdapter.setList(bean.getData());
                storeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void findUserInfo(UserInfoBean bean) {
        super.findUserInfo(bean);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                setUserInfo();
            }
        });
    }

    @Override
    public void purchaseMembership(ResultBean bean) {
        super.purchaseMembership(bean);
        // Sent before the UI update below, so the gold set here still comes from the cached
        // userInfoBean; the findUserInfo callback redraws it through setUserInfo once fresh data
        // arrives.
        presenter.findUserInfo();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MyApp.userInfoBean != null) {
                    gold.setText(MyApp.userInfoBean.getData().getGoldCoin());
                }

                // Shown without inspecting bean, so any call of this callback counts as success.
                ToastUtil.showMessage("兑换成功");
            }
        });
    }

    /**
     * Does nothing while MyApp.userInfoBean is null. An empty avatar URL falls back to the
     * launcher icon, and a non-VIP user gets "无会员" in place of the expiry text.
     */
    private void setUserInfo() {
        if (MyApp.userInfoBean != null) {
            if (StringUtils.isEmpty(MyApp.userInfoBean.getData().getAvatarUrl())) {
                headImg.setImageResource(R.mipmap.ic_launcher);
            } else {
                ImageUtils.setImageHeader(this, MyApp.userInfoBean.getData().getAvatarUrl(), headImg);
            }
            name.setText(MyApp.userInfoBean.getData().getNickname());
            if (MyApp.userInfoBean.getData().isVip()) {
                vip.setText("会员：" + MyApp.userInfoBean.getData().getVipTime() + "到期");
            } else {
                vip.setText("无会员");
            }
            gold.setText(MyApp.userInfoBean.getData().getGoldCoin());
        }
    }
}
