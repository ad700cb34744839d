/*
 * Shows the frequently asked questions in a vertical list with a banner ad below. initAttr builds
 * the adapter and asks the presenter for the questions. The answer arrives in
 * frequentlyAskedQuestions, which fills the list on the UI thread. initAction shows the banner in
 * adsView.
 */
package com.telvilor.jztq.ui.activity.mine;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.ProblemListBean;
import com.telvilor.jztq.ui.adapter.mine.ProblemAdapter;
import com.telvilor.jztq.ui.base.BaseActivity;

public class ProblemActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ProblemAdapter problemAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout adsView;

    @Override
    public int setLayout() {
        return R.layout.activity_problem;
    }

    @Override
    public void reloadData() {

    }

    @Override
    public void initVar() {
        setTitle("常见问题");
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        adsView = findViewById(R.id.adsView);
    }

    @Override
    public void initAttr() {
        problemAdapter = new ProblemAdapter(ProblemActivity.this);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(problemAdapter);

        // The request flag depends on the app name: names containing "囧次元" send "1", all others
        // "0".
        if (getResources().getString(R.string.app_name).contains("囧次元")) {
            presenter.frequentlyAskedQuestions("1");
        } else {
            presenter.frequentlyAskedQuestions("0");
        }
    }

    @Override
    public void initAction() {

        showBannerAds(adsView);

    }

    @Override
    public void frequentlyAskedQuestions(ProblemListBean bean) {
        super.frequentlyAskedQuestions(bean);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // DialogDismiss runs before the list is filled, on the same UI-thread pass.
                DialogDismiss();

                // Replaces the whole list with the answer's data, then redraws it.
                problemAdapter.setList(bean.getData());
                problemAdapter.notifyDataSetChanged();
            }
        });
    }

}
