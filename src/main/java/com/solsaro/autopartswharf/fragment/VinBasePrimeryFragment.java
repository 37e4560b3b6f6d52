/*
 * Shows a list of VIN name/value rows under a non-selectable header whose left title reads 名称. The
 * rows arrive as a serializable ArrayList in the arguments, and onCreate reads them back with an
 * empty list as fallback. onCreateView inflates fragment_vin_base_config, adds the header and sets
 * a VinBaseInfoAdapter over the rows.
 */
package com.solsaro.autopartswharf.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solsaro.autopartswharf.adapter.VinBaseInfoAdapter;
import com.solsaro.autopartswharf.vo.VinBaseInfoVO;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;

/**
 * VIN基本信息: the name/value rows decoded for a VIN, under the header
 * layout_vin_base_primery_head (whose holder VinBaseConfigFragment reuses).
 */
public class VinBasePrimeryFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";

    /**
     * Never null after onCreate, so the adapter always gets a list.
     */
    private ArrayList<VinBaseInfoVO> rows;

    public VinBasePrimeryFragment() {
        // Required empty public constructor
    }

    public static VinBasePrimeryFragment newInstance(ArrayList<VinBaseInfoVO> rows) {
        VinBasePrimeryFragment fragment = new VinBasePrimeryFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, rows);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holder of the list header layout_vin_base_primery_head.
     */
    static class ViewHolder {
        TextView tvLeftTitle;

        ViewHolder(View view) {
            tvLeftTitle = view.findViewById(R.id.tv_left_title);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The unchecked cast relies on newInstance having stored an ArrayList of VinBaseInfoVO
            // under param1.
            rows = (ArrayList<VinBaseInfoVO>) getArguments().getSerializable(ARG_PARAM1);
        }
        if (rows == null) {
            rows = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the layout fragment_vin_base_config, whose list has the id ll_base_primery.
        View view = inflater.inflate(R.layout.fragment_vin_base_config, container, false);
        ListView listView = view.findViewById(R.id.ll_base_primery);
        View headView = inflater.inflate(R.layout.layout_vin_base_primery_head, listView, false);
        ViewHolder holder = new ViewHolder(headView);
        holder.tvLeftTitle.setText("名称");
        // The header is added before setAdapter, and false keeps it from being selected; its data
        // object is null.
        listView.addHeaderView(headView, null, false);
        listView.setAdapter(new VinBaseInfoAdapter(getActivity(), rows));
        return view;
    }
}
