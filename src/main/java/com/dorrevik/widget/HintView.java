/*
 * Inflates the hint layout and fills its text view with a game name followed by a suffix string
 * from resources, each part in its own color resource.
 */
package com.dorrevik.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevik.util.ResourceIds;

/**
 * ViewConstructor is suppressed because the only constructor takes a game name instead of the
 * standard view constructor arguments.
 */
@SuppressLint("ViewConstructor")
public final class HintView extends LinearLayout {
    /**
     * Colors each part by its start offset in name plus suffix: a 3-character name and a
     * 2-character suffix give spans 0 to 3 and 3 to 5. EXCLUSIVE_INCLUSIVE lets each span grow
     * with text inserted at its end.
     */
    private HintView(Context context, String gameName) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);

        View banner = inflater.inflate(ResourceIds.LayoutRes.hint_view, null);

        TextView hintText = (TextView) banner.findViewById(ResourceIds.IdRes.hint_text);

        ForegroundColorSpan gameNameColorSpan = new ForegroundColorSpan(context.getResources().getColor(
                ResourceIds.ColorRes.hint_name_color));
        ForegroundColorSpan suffixColorSpan = new ForegroundColorSpan(context.getResources().getColor(
                ResourceIds.ColorRes.hint_suffix_color));

        String suffix = context.getString(ResourceIds.StringIds.hint_suffix);
        String sentence = new StringBuilder(String.valueOf(gameName)).append(suffix).toString();
        int gameNameStart = sentence.indexOf(gameName);
        int suffixStart = sentence.indexOf(suffix);
        int[] position = new int[] { gameNameStart, suffixStart };
        SpannableStringBuilder builder = new SpannableStringBuilder(sentence);
        builder.setSpan(gameNameColorSpan, position[0], position[0] + gameName.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(suffixColorSpan, position[1], position[1] + suffix.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The text view is hidden only when both the name and the suffix are empty.
        if (!TextUtils.isEmpty(sentence)) {
            hintText.setText(builder);
            hintText.setVisibility(View.VISIBLE);
        } else {
            hintText.setVisibility(View.GONE);
        }
        addView(banner);
    }

}
