/*
 * Shows the clear button only while the EditText is focused and holds text, rechecked on focus
 * changes and after each edit; clicking the button empties the field, refocuses it and then
 * forwards the click. The constructor installs only the focus and click listeners, so the caller
 * must add this watcher to the EditText for edits to update the button.
 */
package com.dorrevik.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/** 借用TextWacher实现清空按钮的显示与隐藏 */
public final class ClearButtonWatcher implements TextWatcher, View.OnClickListener {
	private View clearButton;
	private EditText editText;
	private View.OnClickListener clickListener;

	public ClearButtonWatcher(EditText editText, View clearButton,
			View.OnClickListener clickListener) {
		this.clearButton = clearButton;
		this.editText = editText;
		this.clickListener = clickListener;

		// This replaces any focus listener already set on the field.
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (ClearButtonWatcher.this.editText.getText().length() > 0
						&& hasFocus) {
					ClearButtonWatcher.this.clearButton
							.setVisibility(View.VISIBLE);
				} else {
					ClearButtonWatcher.this.clearButton
							.setVisibility(View.GONE);
				}
			}
		});
		clearButton.setOnClickListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 文本不为空且EditText处于聚焦状态时才显示清空按钮
		if (editText.isFocused() && editText.getText().length() > 0) {
			clearButton.setVisibility(View.VISIBLE);
		} else {
			clearButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// With this watcher registered, clearing fires afterTextChanged, which hides the button.
		editText.setText("");
		editText.requestFocus();
		// The forwarded listener runs after clearing, so it sees empty text.
		if(clickListener != null) clickListener.onClick(v);
	}

}
