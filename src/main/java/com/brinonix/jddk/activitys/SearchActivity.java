/*
 * Shows place suggestions for a search box, limited to one fixed city, and opens a location screen
 * for the place the user taps. initData sends an Inputtips request for a fixed keyword so the list
 * fills before any typing, then sends a new one on every text change, reusing the one Inputtips
 * object with a new query. Each successful reply arrives in onGetInputtips, which refills
 * search_list and rebuilds the list view through bind_search_list. Tapping a row passes that tip's
 * coordinates, name and address as extras to Checking_in_locationsActivity.
 */
package com.brinonix.jddk.activitys;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.always.library.Adapter.recycleAdapter.RCommonAdapter;
import com.always.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.always.library.Adapter.recycleAdapter.base.ViewHolder;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements Inputtips.InputtipsListener{

    @BindView(R.id.et_selete)
    EditText et_selete;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    /**
     * Replaced with a new query object on every keystroke, so the city limit is set again on each
     * one.
     */
    private InputtipsQuery inputquery;
    /**
     * Static handle to the live instance, set in initData and cleared when it is destroyed.
     */
    public static SearchActivity searchActivity;
    private Inputtips inputTips ;
    /**
     * Kept as a field so bind_search_list can copy it into the adapter it builds.
     */
    private List<Tip> search_list;
    private RMultiItemTypeAdapter<Tip> search_adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        search_list = new ArrayList<>();
        searchActivity = this;
        inputquery = new InputtipsQuery(
                "万达广场", "长沙");
        // With the city limit on, tips are restricted to the named city rather than only ranked
        // toward it.
        inputquery.setCityLimit(true);
        inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
        et_selete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, deletions included, and each call starts its own async
                // request. Each reply replaces the list wholesale, so the list shows whichever
                // reply arrived last.
                inputquery = new InputtipsQuery(
                        s.toString(), "长沙");
                inputquery.setCityLimit(true);
                if(inputTips != null){
                    inputTips.setQuery(inputquery);
                    inputTips.requestInputtipsAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Called for every async tip request, including the first one; the list is replaced, not
     * appended to. A failed request (any code but 1000) brings no list and changes nothing.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        if (i != 1000) {
            return;
        }
        search_list.clear();
        search_list.addAll(list);
        bind_search_list();
    }

    private void bind_search_list() {
        // A new layout manager, adapter and wrapper are built on every reply rather than only the
        // data being swapped. With one column, the grid acts as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,1);
        recyclerView.setLayoutManager(gridLayoutManager);
        // convert runs for each row as it is bound. The click listener captures that row's item,
        // so each row opens its own tip.
        search_adapter = new RCommonAdapter<Tip>(SearchActivity.this,R.layout.item_search){

            @Override
            protected void convert(ViewHolder holder, final Tip item, int position) {
                TextView tv_address = holder.getView(R.id.tv_address);
                // Name and address are joined with no separator between them.
                tv_address.setText(item.getName()+item.getAddress());
                tv_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tip without a place (a plain keyword) has no point to show.
                        if (item.getPoint() == null) {
                            return;
                        }
                        // Coordinates are sent as strings made by concatenation, so 12.5 becomes
                        // "12.5" and the receiving screen must parse them back.
                        Intent intent =  new Intent(SearchActivity.this,Checking_in_locationsActivity.class);
                        intent.putExtra("lat",""+item.getPoint().getLatitude());
                        intent.putExtra("lon",""+item.getPoint().getLongitude());
                        intent.putExtra("title",item.getName());
                        intent.putExtra("address",item.getAddress());
                        startActivity(intent);
                    }
                });

            }
        };
        // LRecyclerView takes the library adapter wrapped in LRecyclerViewAdapter. Load-more and
        // pull-to-refresh are turned off because all tips come in one reply.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(search_adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setRefreshEnabled(false);
        // The adapter is filled from search_list after it is built, and notifyDataSetChanged makes
        // the list redraw with those rows.
        search_adapter.clear();
        search_adapter.add(search_list);
        search_adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the static field stops it from keeping the destroyed Activity reachable.
        searchActivity = null;
    }
}
