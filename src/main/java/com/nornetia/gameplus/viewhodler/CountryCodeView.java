/*
 * A dialing-code picker. It reads the string array "gl_youyun_region_codes", splits each entry
 * into three space-separated parts and keeps them in countryObjs. On the UI thread it builds a map
 * from category to first list position, fills an AlphabetListView through RegionAdapter and
 * scrolls to the currently selected code. Tapping a row stores the code in the static countryCode,
 * clears LoginInputPasswordView.phoneNum and returns to the previous view. The list is loaded once
 * per instance and reused on later calls.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ScrollView;

import com.belvatro.jf.sdk.push.util.ResourceUtil;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.customized.AlphabetListView;
import com.nornetia.gameplus.customized.AlphabetView;
import com.nornetia.gameplus.impl.RegionAdapter;
import com.nornetia.gameplus.model.CountryCodeModel;
import com.nornetia.gameplus.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class CountryCodeView extends ViewHodler implements View.OnClickListener {
	/**
	 * A per-instance cache, filled only when it is empty.
	 */
	private ArrayList<CountryCodeModel> countryObjs = new ArrayList<CountryCodeModel>();
	/**
	 * The selected dialing code, static so other views read the same value. It starts as "+86" and
	 * keeps its value across instances.
	 */
	public static String countryCode = "+86";
	public static String tempCountryCode = "+86";
	private Button mCloseButton;
	private AlphabetListView mAlphabetlistview;
	private HashMap<String, Integer> mAlphaIndexer;
	private RegionAdapter mAdapter;
	private ScrollView mCountryCodePlateScroll;
	private static int layoutId;

	private CountryCodeView(Activity context, int layoutId,
			LoginCallback logincallback, GLoginDialog _dialog) {
		super(context, layoutId, logincallback, _dialog);
	}

	public CountryCodeView(Activity act, GLoginDialog dialog,
			LoginCallback logincallback) {
		this(act, getlayoutId(act), logincallback, dialog);
		mydialog = dialog;
	}

	public static int getlayoutId(Activity act) {
		if (Assembly.isPortrait)
			layoutId = ResourceUtil.getLayoutId(act,
					"gl_activity_select_region_code_portrait");
		else
			layoutId = ResourceUtil.getLayoutId(act,
					"gl_activity_select_region_code");
		return layoutId;
	}

	@Override
	public void initDataAndSetListener() {
		System.out.println("init data and setLiscener");
		mAlphabetlistview = (AlphabetListView) mydialog.findViewById(ResourceUtil
				.getId(myact, "alphabetListView"));
		mCountryCodePlateScroll = (ScrollView) mydialog.findViewById(ResourceUtil
				.getId(myact, "gl_country_code_plate_scroll"));
		mCloseButton = (Button) mydialog.findViewById(ResourceUtil.getId(myact,
				"gl_btn_close"));
		mCloseButton.setOnClickListener(this);
		// The list is shown before AlphabetView.initList receives Util.mAlphabetList.
		showCountryCodes();
		AlphabetView.initList(Util.mAlphabetList);
	}

	private void showCountryCodes() {
		if ((countryObjs == null) || (countryObjs.size() < 1)) {
			if (!mydialog.processingFlag) {
				mydialog.processingFlag = true;
				// Uses mCloseButton's window token, so it relies on mCloseButton being assigned
				// earlier in initDataAndSetListener.
				hideKeyboard();
				initializeCountrycodeList(myact);
				// 填充国家码列表

				mydialog.processingFlag = false;
				getCountrycodeSuccess();
			}
		} else {
			getCountrycodeSuccess();
		}
	}

	public void hideCountryCodes() {
		if (mCountryCodePlateScroll != null)
			mCountryCodePlateScroll.setVisibility(View.GONE);
	}

	/**
	 * Splits each entry on single spaces and keeps only entries with exactly three parts. For
	 * example, "a b c" gives a model from a, b and c, while "a b" or "a b c d" is dropped without
	 * notice. The method always returns true.
	 */
	private boolean initializeCountrycodeList(Activity act) {
		String[] countrycodes = getArray("gl_youyun_region_codes", act);
		CountryCodeModel countrycode = null;
		for (String s : countrycodes) {
			String[] strArray = s.split(" ");
			if (strArray.length == 3) {
				countrycode = new CountryCodeModel(strArray[0], strArray[1],
						strArray[2]);
				countryObjs.add(countrycode);
			}
		}
		return true;
	}

	public String[] getArray(String id, Activity act) {
		// Returns null when no activity is given.
		if (act == null)
			return null;
		return act.getResources().getStringArray(
				ResourceUtil.getStringArrayId(act, id));
	}

	/**
	 * A linear search by code. It returns 0 when the code is absent, so the list then scrolls to
	 * its first entry.
	 */
	private int getCodePositionFromList(String code) {
		int defaultIndex = 0;
		if (countryObjs != null) {
			for (int i = 0; i < countryObjs.size(); i++) {
				if (code.equals(countryObjs.get(i).getCode()))
					return i;
			}
		}
		return defaultIndex;
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) myact
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(mCloseButton.getWindowToken(), 0);
			}
		}
	}

	private void getCountrycodeSuccess() {
		// The list view is built only when at least one entry was parsed.
		if (countryObjs != null && countryObjs.size() > 0) {
			initCountryCodeView(myact);
		}
	}

	protected void onCountryCodeSelected(CountryCodeModel selected) {
		countryCode = selected.getCode();
		// The stored phone number is cleared whenever a new code is chosen, before returning to
		// the previous view.
		LoginInputPasswordView.phoneNum = "";
		gobackView();
		System.out.println("JANEDOE   +++++++++++++   " + selected.getCode());
	}

	private void initCountryCodeView(Activity act) {
		// Posted to the UI thread because it changes views.
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Records the first index of each category. For categories A, A, B at positions 0,
				// 1, 2 the map becomes {A:0, B:2}. Each category must sit in one contiguous run,
				// because a repeated category later overwrites its earlier index.
				if (mAlphaIndexer == null)
					mAlphaIndexer = new HashMap<String, Integer>();
				for (int i = 0; i < countryObjs.size(); i++) {
					CountryCodeModel region = countryObjs.get(i);
					CountryCodeModel lastRegion;
					if (i - 1 >= 0) {
						lastRegion = countryObjs.get(i - 1);
					} else {
						lastRegion = null;
					}
					// The first element, having no predecessor, always starts a category.
					if (region != null && lastRegion == null) {
						mAlphaIndexer.put(
								region.getCategory(), i);
					} else if (!lastRegion.getCategory()
							.equals(region.getCategory())) {
						mAlphaIndexer.put(
								region.getCategory(), i);
					}
				}
				// The adapter gets the current countryCode, and the list scrolls to that code's
				// position.
				mAdapter = new RegionAdapter(myact, countryObjs, countryCode);
				mAlphabetlistview.setAlphabetIndex(mAlphaIndexer);
				mAlphabetlistview.setAdapter(mAdapter);
				mAlphabetlistview
						.SetAlphabetListToPosition(getCodePositionFromList(countryCode));
				mAlphabetlistview.listView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// The click position indexes countryObjs directly, so list rows
								// must match countryObjs one for one.
								CountryCodeModel countrycode = countryObjs
										.get(position);
								onCountryCodeSelected(countrycode);
							}
						});
				// The keyboard is hidden again once the list is on screen.
				hideKeyboard();
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil.getId(myact, "gl_btn_close")) {
			gobackView();

		}
	}

}
