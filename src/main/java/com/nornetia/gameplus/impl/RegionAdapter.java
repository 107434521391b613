package com.nornetia.gameplus.impl;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.nornetia.gameplus.model.CountryCodeModel;

import java.util.ArrayList;

/**
 * 国家区号列表，当前选中的区号标为选中
 */
public class RegionAdapter extends BaseAdapter {
	private final Activity act;
	private final ArrayList<CountryCodeModel> regions;
	private final String selectedCode;

	public RegionAdapter(Activity act, ArrayList<CountryCodeModel> regions, String selectedCode) {
		this.act = act;
		this.regions = regions;
		this.selectedCode = selectedCode;
	}

	@Override
	public int getCount() {
		return regions.size();
	}

	@Override
	public Object getItem(int position) {
		return regions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(act).inflate(ResourceUtil.getLayoutId(act, "gl_login_country_code_item"), parent, false);
		}
		CountryCodeModel region = regions.get(position);
		((TextView) convertView).setText(region.getName() + "  " + region.getCode());
		convertView.setSelected(region.getCode().equals(selectedCode));
		return convertView;
	}
}
