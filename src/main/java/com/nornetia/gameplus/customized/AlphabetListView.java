package com.nornetia.gameplus.customized;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belvatro.jf.sdk.push.util.ResourceUtil;

import java.util.HashMap;

/**
 * 带右侧字母索引（AlphabetView）的列表：按字母跳到该字母的第一项
 */
public class AlphabetListView extends FrameLayout {
	public ListView listView;
	private HashMap<String, Integer> alphaIndexer;

	public AlphabetListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "gl_alphabet_list"), this);
		listView = (ListView) findViewById(ResourceUtil.getId(context, "gl_tal_list_view"));
		AlphabetView alphabetView = (AlphabetView) findViewById(ResourceUtil.getId(context, "gl_tal_alphabet_view"));
		alphabetView.setOnTouchingLetterChangedListener(new AlphabetView.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				Integer position = alphaIndexer == null ? null : alphaIndexer.get(s);
				if (position != null) {
					listView.setSelection(position);
				}
			}
		});
	}

	public void setAlphabetIndex(HashMap<String, Integer> alphaIndexer) {
		this.alphaIndexer = alphaIndexer;
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void SetAlphabetListToPosition(int position) {
		listView.setSelection(position);
	}
}
