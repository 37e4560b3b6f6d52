/*
 * Shows a vehicle's configuration list. newInstance stores the base info model as a Serializable
 * argument, and onCreate reads it back. onCreateView binds the list and calls initUI. initUI puts
 * a non-selectable header above the list, reusing VinBasePrimeryFragment's header holder with its
 * left title set to the configuration label, then hands the model's info list to the adapter.
 */
package com.solsaro.autopartswharf.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.adapter.VinBaseInfoAdapter;
import com.solsaro.autopartswharf.model.VinBaseInfoModel;
import com.tenlanes.thinktankyoung.R;

public class VinBaseConfigFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.ll_base_primery)
    ListView llBasePrimery;

    /**
     * Null if the fragment was created without arguments, in which case initUI fails on
     * getVinBaseInfoVOS.
     */
    private VinBaseInfoModel vinBaseInfo;
    private VinBaseInfoAdapter infoAdapter;
    /**
     * Holder for the header row, typed from VinBasePrimeryFragment so both fragments share that
     * header layout.
     */
    private VinBasePrimeryFragment.ViewHolder primaryHolder;

    public VinBaseConfigFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param vinBaseInfo 基本信息
     * @return A new instance of fragment VinBaseConfigFragment.
     */
    public static VinBaseConfigFragment newInstance(VinBaseInfoModel vinBaseInfo) {
        VinBaseConfigFragment fragment = new VinBaseConfigFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, vinBaseInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holder for a row's name text, filled by VinBaseConfigFragment$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_vin_name)
        TextView tvVinName;
    }

    private void initUI() {
        View headView = getLayoutInflater().inflate(R.layout.layout_vin_base_primery_head, null);
        primaryHolder = new VinBasePrimeryFragment.ViewHolder(headView);

        // Added before setAdapter with isSelectable false, so the header stays above the rows and
        // cannot be clicked as an item.
        llBasePrimery.addHeaderView(headView, null, false);

        primaryHolder.tvLeftTitle.setText("配置号");

        infoAdapter = new VinBaseInfoAdapter(getActivity(), vinBaseInfo.getVinBaseInfoVOS());
        llBasePrimery.setAdapter(infoAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            vinBaseInfo = (VinBaseInfoModel) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_vin_base_config, container, false);
        // Binding must come before initUI, which uses llBasePrimery.
        ButterKnife.bind(this, view);

        initUI();

        return view;
    }
}
