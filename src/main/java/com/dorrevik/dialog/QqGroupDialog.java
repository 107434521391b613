/*
 * Lists QQ groups with each group's name and number in a row, above a message, a footer and two
 * buttons. The constructor binds the views and installs a list adapter over the group list it is
 * given. Tapping a row's name or number goes to one item listener with the row position. Listeners
 * are read from fields at click time, so the setters may be called before or after show().
 */
package com.dorrevik.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrevik.data.to.QQGroup;
import com.dorrevik.util.ResourceIds;

import java.util.List;

/**
 * 显示QQ群列表的弹窗
 */
public final class QqGroupDialog extends Dialog {
    private Context context;
    private LayoutInflater inflater;
    private View rootView;
    /**
     * Must not be null, since the adapter calls size() and get() on it; the list is kept by
     * reference, not copied.
     */
    private List<QQGroup> groups;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private TextView titleView;
    private Button positiveButton;
    private Button negativeButton;
    private TextView footerView;
    private TextView messageView;
    private ListView groupList;

    /**
     * @param context 上下文
     * @param groups QQ交流群实体类的列表
     */
    public QqGroupDialog(Context context, List<QQGroup> groups) {
        super(context, ResourceIds.StyleRes.dialog);
        this.context = context;
        this.groups = groups;
        inflater = LayoutInflater.from(this.context);
        rootView = inflater.inflate(ResourceIds.LayoutRes.qqGroupDialog, null);
        setContentView(rootView);
        // Only touch-outside cancelling is turned off; unlike ImageDialog, the back key still
        // cancels because the dialog stays cancelable.
        setCanceledOnTouchOutside(false);

        titleView = (TextView) rootView.findViewById(ResourceIds.IdRes.title);
        positiveButton = (Button) rootView.findViewById(ResourceIds.IdRes.positiveButton);
        messageView = (TextView) rootView.findViewById(ResourceIds.IdRes.message);
        footerView = (TextView) rootView.findViewById(ResourceIds.IdRes.footer);
        groupList = (ListView) rootView.findViewById(ResourceIds.IdRes.qqGroupList);
        negativeButton = (Button) rootView.findViewById(ResourceIds.IdRes.secondButton);

        // The first button is hidden from the start. Its handler below is still attached: it runs
        // positiveListener, then dismisses.
        positiveButton.setVisibility(View.GONE);    //隐藏第一个按钮
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
            }
        });
        // 设置QQ弹窗适配器
        groupList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The row count follows the list's size; e.g. three groups give three rows.
                return groups.size();
            }

            @Override
            public Object getItem(int position) {
                // getItem and getItemId return fixed values; rows match groups only through the
                // position given to getView and captured by the click listeners.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A fresh row is inflated on each call instead of reusing convertView, so each row
                // gets new listeners bound to its own position.
                convertView = inflater.inflate(ResourceIds.LayoutRes.qqGroupItem, parent, false);
                QQGroup group = groups.get(position);
                Button name = (Button) convertView.findViewById(ResourceIds.IdRes.qqGroupName);
                name.setText(group.getName());
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // Reports the row position with a null parent and id 0. v is whichever
                            // was tapped, the name button or the number text; e.g. tapping the
                            // number in the second row gives position 1.
                            itemClickListener.onItemClick(null, v, position, 0);
                        }
                    }
                });

                TextView qq = (TextView) convertView.findViewById(ResourceIds.IdRes.qqGroupNumber);
                qq.setText(group.getQq());
                qq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(null, v, position, 0);
                        }
                    }
                });
                return convertView;
            }
        });
    }

    /**
     * 设置标题内容
     *
     * @param text 标题文本
     */
    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * 获取显示消息文本内容的控件
     *
     * @return 用于显示消息内容的控件
     */
    public TextView getMessageView() {
        return messageView;
    }

    /**
     * 设置第一个按钮的点击事件，点击后默认关闭弹窗
     *
     * @param listener 点击按钮时的回调函数
     */
    public void setPositiveListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

    /**
     * 设置qq群点击功能
     *
     * @param listener 点击事件，参数是当前条目的位置
     */
    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        // Read when a row is tapped, so it can be set after the list is shown; while it is null,
        // row taps do nothing.
        itemClickListener = listener;
    }

    /**
     * 设置第二个按钮的文本、点击事件，点击后不自动关闭弹窗
     *
     * @param buttonText 按钮文本
     * @param listener   点击按钮时的回调函数
     */
    public void setNegativeButton(String buttonText, View.OnClickListener listener) {
        // Unlike the first button, this one never dismisses the dialog; the listener must close it
        // if needed.
        negativeButton.setText(buttonText);
        negativeListener = listener;
    }

    private Button getPositiveButton() {
        return positiveButton;
    }

    private Button getNegativeButton() {
        return negativeButton;
    }

    private TextView getFooterView() {
        return footerView;
    }

    private TextView getTitleView() {
        return messageView;
    }

    private TextView getTitleTextView() {
        return titleView;
    }
}
