/*
 * Builds a game screen with a banner image, two horizontal rows backed by GameHistoryAdapter and a
 * three-column grid backed by GameAdapter. initView finds the views and loadData attaches adapters
 * and layout managers to them. initListener then asks the presenter for home games and recently
 * played games, whose replies come back through gameHome and iveBeenPlayingRecently.
 */
package com.telvilor.jztq.ui.activity.discard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.GameHomeListBean;
import com.telvilor.jztq.bean.IveBeenPlayListBean;
import com.telvilor.jztq.ui.adapter.fliter.GameAdapter;
import com.telvilor.jztq.ui.adapter.fliter.GameHistoryAdapter;
import com.telvilor.jztq.ui.base.BaseFragment;

public class GameFragment extends BaseFragment {

    private ImageView banner;


    private RecyclerView recyclerView1;

    private GameHistoryAdapter gameHistoryAdapter;

    /**
     * Shared by the first two rows; after loadData it refers only to recyclerView2's manager,
     * because the field is reassigned.
     */
    private LinearLayoutManager linearLayoutManager;


    private RecyclerView recyclerView2;

    private GameHistoryAdapter gameNewAdapter;


    private RecyclerView recyclerView3;

    private GameAdapter gameAdapter;

    private GridLayoutManager gridLayoutManager;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game, container, false);
    }

    @Override
    public void initView(View v) {
        banner = findViewById(R.id.banner);
        recyclerView1 = findViewById(R.id.recyclerView1);
        recyclerView2 = findViewById(R.id.recyclerView2);
        recyclerView3 = findViewById(R.id.recyclerView3);

    }

    @Override
    public void loadData() {
        // loadData relies on initView having already found the three RecyclerViews.
        gameHistoryAdapter = new GameHistoryAdapter(mContext);
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        recyclerView1.setLayoutManager(linearLayoutManager);
        recyclerView1.setAdapter(gameHistoryAdapter);

        gameNewAdapter = new GameHistoryAdapter(mContext);
        // A RecyclerView cannot share its layout manager with another one, so a new manager is
        // made for the second row.
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        recyclerView2.setLayoutManager(linearLayoutManager);
        recyclerView2.setAdapter(gameNewAdapter);

        gameAdapter = new GameAdapter(mContext);
        // Three columns per row, scrolling vertically, in normal (not reversed) order.
        gridLayoutManager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
        recyclerView3.setLayoutManager(gridLayoutManager);
        recyclerView3.setAdapter(gameAdapter);
    }

    @Override
    public void initListener() {
        // Both requests go out together, and their replies arrive through the two callbacks below.
        presenter.gameHome();
        presenter.iveBeenPlayingRecently();

    }

    @Override
    public void gameHome(GameHomeListBean bean) {

    }

    @Override
    public void iveBeenPlayingRecently(IveBeenPlayListBean bean) {

    }
}
