/*
 * Shows one message category in a pull-to-refresh list: announcements when the category id is 113,
 * otherwise system messages of the category passed in the hosting activity's intent. onCreate
 * reads the category, onCreateView inflates the layout once, bindViews picks the matching adapter
 * and wires listeners, and loadPage(1) posts the first request. Successful responses are stashed
 * in a pending list and merged on the handler's thread into the list the adapter reads; page 1
 * replaces the list and later pages append, and system messages are also written to the local
 * database. On a network error with an empty list, page 1 falls back to locally stored items.
 * Tapping the title bar or pressing back marks the category read, records a read time and leaves.
 */
package com.dorrevik.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevik.activity.SdkActivity;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorrevik.data.UrlBuilder;
import com.dorrevik.data.request.JsonRequest;
import com.dorrevik.data.request.RequestHelper;
import com.dorrevik.data.to.AnnouncementDetailTO;
import com.dorrevik.data.to.AnnouncementListTO;
import com.dorrevik.data.to.CenterMessageTO;
import com.dorrevik.data.to.MessageTO;
import com.dorrevik.data.to.SystemMessageListTO;
import com.dorrevik.data.to.SystemMessageTO;
import com.dorrevik.data.to.UserTO;
import com.dorrevik.db.DatabaseUtil;
import com.dorrevik.util.ImageLoader;
import com.dorrevik.util.ResourceIds.DrawableRes;
import com.dorrevik.util.ResourceIds.IdRes;
import com.dorrevik.util.ResourceIds.LayoutRes;
import com.dorrevik.util.ResourceIds.StyleRes;
import com.dorrevik.util.Util;
import com.dorrevik.widget.LinkClickMethod;
import com.dorrevik.widget.pulltorefresh.PullToRefreshListView;
import com.dorrevik.widget.vollyextend.CircleNetworkImageView;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息内容Fragment
 */
public class MessageContentFragment extends BaseFragment {

    private final String HTML_STYLE_DARK = "<style>body{font-size:14px;color:#666;line-height:1.5em;padding:0px;margin:0px;background-color:#f4f4f4;}</style>";

    private final String HTML_STYLE_LIGHT = "<style>body{font-size:14px;color:#999;line-height:1.5em;padding:0px;margin:0px;background-color:#f4f4f4;}</style>";

    /**
     * Shared-preferences key prefix; the category id is appended, so category 42 is stored under
     * "HAVE_READ_TIME_TAG42".
     */
    public static final String HAVE_READ_TIME_TAG_PREFIX = "HAVE_READ_TIME_TAG";

    /**
     * Intent extra key under which the hosting activity passes the CenterMessageTO parcelable that
     * onCreate reads.
     */
    public static final String MESSAGE_TYPE_EXTRA = "KEY_MESSAGE_TYPE";

    /**
     * Kept across onCreateView calls so the inflated list and its loaded pages survive view
     * recreation.
     */
    private ViewGroup rootView;

    private LinearLayout titleBar;
    private ImageView helpButton;
    PullToRefreshListView listView;

    private TextView titleText;

    private UserTO user;

    /**
     * Only one of the two adapters is created, chosen by messageTypeId in bindViews; the other
     * stays null.
     */
    public SystemMessageAdapter systemMessageAdapter;
    AnnouncementAdapter announcementAdapter;

    /**
     * Send time of the first stored message of the category, saved when leaving; keeps its
     * previous value if the stored list is empty.
     */
    long haveReadTime = 0;
    Intent intent;

    /**
     * Message codes the handler switches on to decide which pending list to merge.
     */
    private static final int WHAT_SYSTEM_MESSAGES = 0;
    private static final int WHAT_ANNOUNCEMENTS = 1;
    private Handler handler;
    /**
     * Reused for each system-message request and holds just the current category id.
     */
    private List<Integer> typeIds;

    /**
     * loadedPage is the last page merged into a list; requestPage is the page of the latest
     * loadPage call, and a response is merged as whatever requestPage holds when it is handled.
     */
    int loadedPage = 1;
    int requestPage = 1;
    /**
     * Passed only to the announcement list URL; the system-message URL gets just the page number.
     */
    final int PAGE_SIZE = 20;
    public CenterMessageTO centerMessage;
    /**
     * Stays 0 unless onCreate finds both a user and a category, and 0 counts as a system category.
     */
    long messageTypeId;
    List<SystemMessageTO> systemMessages;
    /**
     * Response lists handed from the network callback to the handler, which merges them into
     * systemMessages and announcements.
     */
    private List<SystemMessageTO> pendingSystemMessages;
    List<MessageTO> announcements;
    private List<MessageTO> pendingAnnouncements;
    private Uri requestUri;

    public MessageContentFragment() {
        user = Util.getUserTO(context);
        systemMessages = new ArrayList<SystemMessageTO>();
        announcements = new ArrayList<MessageTO>();
        // A Handler created without a Looper binds to the Looper of the thread constructing the
        // fragment, so merges and adapter notifications run there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case WHAT_SYSTEM_MESSAGES:
                    loadedPage = requestPage;
                    // Page 1 clears first so a refresh replaces the list instead of appending
                    // duplicates.
                    if (requestPage == 1)
                        systemMessages.clear();
                    systemMessages.addAll(pendingSystemMessages);
                    systemMessageAdapter.notifyDataSetChanged();

                    // The database copy of the category is replaced by the whole merged list, so
                    // after page 3 it holds pages 1 to 3.
                    DatabaseUtil.getInstance(context).replaceSystemMessages(systemMessages,
                            String.valueOf(messageTypeId));
                    /* 取消Header的"正在刷新" */
                    listView.onRefreshComplete();
                    break;
                case WHAT_ANNOUNCEMENTS:
                    loadedPage = requestPage;
                    if (requestPage == 1)
                        announcements.clear();
                    announcements.addAll(pendingAnnouncements);
                    announcementAdapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                    break;
                }
            }
        };
    }

    private void scrollToTop() {
        listView.getRefreshableView().setSelection(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and load only the first time; later calls reuse the cached view and its data.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(LayoutRes.messageContentFragment, container, false);
            bindViews();
            loadPage(1);
        }
        // A View can have only one parent, so the cached root is detached from its old container
        // before being returned to be attached again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Requires onCreate to have run; the non-announcement branch reads centerMessage, so a
     * category extra must be present for system types.
     */
    private void bindViews() {
        titleBar = (LinearLayout) rootView.findViewById(IdRes.messageTitleBar);
        helpButton = (ImageView) rootView.findViewById(IdRes.messageHelpButton);
        listView = (PullToRefreshListView) rootView.findViewById(IdRes.messageList);
        titleText = (TextView) rootView.findViewById(IdRes.messageTitleText);
        // 113 is the announcement category, the same test isSystemType uses.
        if (messageTypeId == 113) {
            titleText.setText("示例公告");
            announcementAdapter = new AnnouncementAdapter();
            listView.setAdapter(announcementAdapter);
        } else {
            titleText.setText(centerMessage.getName());
            systemMessageAdapter = new SystemMessageAdapter();
            listView.setAdapter(systemMessageAdapter);
        }
        // The title bar acts as the back action: it marks the category read, then stores the first
        // stored message's send time under the category key, then leaves.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markAsRead();
                if (messageTypeId != 113) {
                    List<MessageTO> list = DatabaseUtil.getInstance(context).getMessagesByCategory(
                            String.valueOf(messageTypeId));
                    if (list.size() > 0)
                        haveReadTime = list.get(0).getSendTime();
                    Util.sharedPreferencesSave(HAVE_READ_TIME_TAG_PREFIX + messageTypeId,
                            haveReadTime, context);
                }
                goBack();

            }
        });

        // Starts SdkActivity with position 14 and the SDK theme; FLAG_ACTIVITY_NEW_TASK is added
        // because starting an activity from a non-Activity context requires a new task.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent();
                intent.putExtra("KEY_POSITION", 14);
                intent.putExtra("KEY_THEME", StyleRes.activityTheme);
                intent.setClass(context, SdkActivity.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });

        // Both listeners receive this fragment.
        listView.setOnRefreshListener(new MessageRefreshListener(this));

        listView.setOnLastItemVisibleListener(new MessageNextPageListener(this));

    }

    /**
     * Any id other than 113 counts as a system category, including 0 when onCreate found no
     * category.
     */
    final boolean isSystemType() {
        return messageTypeId != 113;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category comes from the hosting activity's intent, not from fragment arguments.
        centerMessage = getActivity().getIntent().getParcelableExtra(MESSAGE_TYPE_EXTRA);
        typeIds = new ArrayList<Integer>();
        if (Util.getUserTO(context) != null && centerMessage != null) {
            messageTypeId = centerMessage.getId();
        }

    }

    /**
     * Records requestPage before sending, so the handler and the error fallback know which page
     * the reply belongs to; a null URI sends nothing and leaves the refresh indicator as it is.
     */
    void loadPage(int page) {
        requestPage = page;
        if (!isSystemType()) {
            requestUri = UrlBuilder.buildAnnounceListUri(context, PAGE_SIZE, page);
            if (requestUri != null) {
                JsonRequest<AnnouncementListTO> request = new JsonRequest<AnnouncementListTO>(
                        Request.Method.POST, requestUri.toString(),
                        new Response.Listener<AnnouncementListTO>() {
                            @Override
                            public void onResponse(AnnouncementListTO announcementListTO) {
                                handleAnnouncements(announcementListTO);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                                // With no attached activity the error is dropped, and the refresh
                                // indicator is not stopped.
                                if (getActivity() != null) {
                                    // If items are already shown the error only stops the
                                    // indicator; only an empty list triggers the fallback.
                                    if (announcements.size() == 0) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Rechecked inside the runnable because another load
                                                // may change the page or fill the list before it
                                                // runs.
                                                if (requestPage == 1
                                                        && announcements.size() == 0) {
                                                    loadedPage = requestPage;
                                                    // Fallback for page 1: the locally stored
                                                    // announcement list is shown instead.
                                                    AnnouncementListTO list = Util.getAnnouncement(context);
                                                    announcements.addAll(list.getAnnouncements());
                                                    announcementAdapter.notifyDataSetChanged();
                                                }
                                                listView.onRefreshComplete();
                                            }
                                        });
                                    } else
                                        listView.onRefreshComplete();

                                }
                            }
                        }, null, AnnouncementListTO.class);

                RequestHelper.addToRequestQueue(context, request);
            }
        } else {
            // The request filters by exactly one type id, the current category.
            typeIds.clear();
            typeIds.add((int) messageTypeId);
            // Needs a logged-in user, since the user's id and session are read here.
            requestUri = UrlBuilder.buildSystemMessageUri(context, user.getUserId(),
                    user.getSessionId(), page, typeIds);
            if (requestUri != null) {
                JsonRequest<SystemMessageListTO> request = new JsonRequest<SystemMessageListTO>(
                        Request.Method.POST, requestUri.toString(),
                        new Response.Listener<SystemMessageListTO>() {
                            @Override
                            public void onResponse(SystemMessageListTO response) {
                                handleSystemMessages(response);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (systemMessages.size() == 0) {

                                    if (getActivity() != null)
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (requestPage == 1
                                                        && systemMessages.size() == 0) {
                                                    loadedPage = requestPage;
                                                    // Fallback for page 1: messages stored in the
                                                    // database for this category are shown instead.
                                                    List<MessageTO> unReadList = DatabaseUtil
                                                            .getInstance(context)
                                                            .getMessagesByCategory(
                                                                    String.valueOf(messageTypeId));
                                                    // Each stored MessageTO is wrapped in a
                                                    // SystemMessageTO because the adapter reads rows
                                                    // through getMessage().
                                                    for (int i = 0; i < unReadList.size(); i++) {
                                                        SystemMessageTO s = new SystemMessageTO();
                                                        systemMessages.add(s);
                                                        s.setMessage(unReadList.get(i));
                                                    }
                                                    systemMessageAdapter.notifyDataSetChanged();
                                                }
                                                listView.onRefreshComplete();
                                            }
                                        });
                                } else listView.onRefreshComplete();

                            }
                        }, null, SystemMessageListTO.class);

                RequestHelper.addToRequestQueue(context, request);
            }
        }
    }

    /**
     * A null or unsuccessful reply only stops the indicator and leaves the list untouched; a good
     * reply is stashed and merged later by the handler.
     */
    private void handleAnnouncements(AnnouncementListTO response) {
        if (response == null || !response.isSuccess()) {
            listView.onRefreshComplete();
            return;
        }

        pendingAnnouncements = response.getAnnouncements();
        Message msg = Message.obtain();
        msg.what = WHAT_ANNOUNCEMENTS;
        handler.sendMessage(msg);
    }

    /**
     * Same flow as handleAnnouncements, for system messages.
     */
    private void handleSystemMessages(SystemMessageListTO response) {
        if (response == null || !response.isSuccess()) {
            listView.onRefreshComplete();
            return;
        }

        pendingSystemMessages = response.getMessages();
        Message msg = Message.obtain();
        msg.what = WHAT_SYSTEM_MESSAGES;
        handler.sendMessage(msg);
    }

    /**
     * Fire-and-forget POST on a new request queue; both success and error are ignored, and
     * announcements are never reported.
     */
    public final void markAsRead() {
        if (messageTypeId != 113) {
            Uri businessReadUri = UrlBuilder.buildBusinessReadUri(context, user.getSessionId(),
                    messageTypeId, user.getUserId());
            Volley.newRequestQueue(context).add(
                    new StringRequest(Request.Method.POST, businessReadUri.toString(), new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                        }

                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }));
        }
    }

    /**
     * Runs the title bar's click path (mark read, store read time, goBack) before returning the
     * superclass result.
     */
    @Override
    public final boolean handleBack() {
        titleBar.callOnClick();
        return super.handleBack();
    }

    /**
     * Rows come straight from announcements and each item id is its position. Every row is
     * disabled, so the list reports no item clicks; interaction is through the detail button and a
     * long press on the title.
     */
    final class AnnouncementAdapter extends BaseAdapter {
        LayoutInflater inflater;

        @Override
        public int getCount() {
            return announcements.size();
        }

        @Override
        public Object getItem(int position) {
            return announcements.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            // reuse convertView layout if possible
            if (convertView == null) {
                holder = new ViewHolder();

                inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(LayoutRes.messageContentItem, null);
                holder.contentView = (TextView) convertView.findViewById(IdRes.messageItemContent);
                holder.titleView = (TextView) convertView.findViewById(IdRes.messageItemTitle);
                holder.dateView = (TextView) convertView.findViewById(IdRes.messageItemDate);
                holder.avatar = (CircleNetworkImageView) convertView.findViewById(IdRes.messageItemAvatar);
                holder.detailButton = (TextView) convertView.findViewById(IdRes.messageItemDetail);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final MessageTO message = announcements.get(position);

            // Every announcement row uses the fixed announcement avatar.
            holder.avatar.setImageResource(DrawableRes.announcementAvatar);
            holder.titleView.setText(message.getTitle());
            // HTML content is preferred; plain content is shown only when no HTML is present.
            if (message.getHtmlContent() != null)
                setHtmlText(holder.contentView, message.getHtmlContent());
            else
                holder.contentView.setText(message.getContent());
            // Colours and listeners are set on every bind because recycled rows keep settings from
            // the message they showed before.
            holder.titleView.setTextColor(Color.parseColor("#666666"));
            holder.contentView.setTextColor(Color.parseColor("#666666"));
            holder.dateView.setText(formatTime(message.getTime()));
            // Opens the message URL in the in-app web view.
            holder.detailButton.setVisibility(View.VISIBLE);
            holder.detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.openWebView(context, message.getUrl(), "");
                }

            });

            // Final copy so the anonymous listener can reach the holder; the long press copies the
            // title and returns true, consuming the event.
            final ViewHolder holderCopy = holder;
            holder.titleView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里
                    clipboard.setText(holderCopy.titleView.getText());
                    Util.showToast(context, "消息内容已复制到粘贴板!");
                    return true;
                }
            });

            return convertView;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }

    /**
     * Rows unwrap SystemMessageTO entries; the row icon comes from the category, not from the
     * message, so all rows share one icon. All rows are disabled, as in AnnouncementAdapter.
     */
    final class SystemMessageAdapter extends BaseAdapter {
        LayoutInflater inflater;

        @Override
        public int getCount() {
            return systemMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return systemMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MessageTO message = systemMessages.get(position).getMessage();

            long time = 0;
            if (!message.isRead()) {
                time = message.getSendTime();
                time = Util.getFromSharedPreferences(HAVE_READ_TIME_TAG_PREFIX + messageTypeId,
                        context, 0L);
            }

            ViewHolder holder = null;

            // reuse convertView layout if possible
            if (convertView == null) {
                holder = new ViewHolder();

                inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(LayoutRes.messageContentItem, null);
                holder.contentView = (TextView) convertView.findViewById(IdRes.messageItemContent);
                holder.titleView = (TextView) convertView.findViewById(IdRes.messageItemTitle);
                holder.dateView = (TextView) convertView.findViewById(IdRes.messageItemDate);
                holder.avatar = (CircleNetworkImageView) convertView.findViewById(IdRes.messageItemAvatar);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A category without an icon shows the default drawable; otherwise the icon is loaded
            // with a placeholder shown meanwhile.
            if (centerMessage.getIcon() == null) {
                holder.avatar.setImageResource(DrawableRes.defaultMessageIcon);
            } else {
                ImageLoader.display(context, holder.avatar, centerMessage.getIcon(),
                        DrawableRes.messageIconPlaceholder, false);
            }
            holder.titleView.setText(message.getTitle());

            // HTML content wins over plain content, as in AnnouncementAdapter.
            if (message.getHtmlContent() != null)
                setHtmlText(holder.contentView, message.getHtmlContent());
            else
                holder.contentView.setText(message.getContent());
            holder.titleView.setTextColor(Color.parseColor("#666666"));
            holder.contentView.setTextColor(Color.parseColor("#666666"));
            holder.dateView.setText(formatTime(message.getTime()));

            final ViewHolder holderCopy = holder;
            // Empty text copies nothing; returning false leaves the long press unconsumed, unlike
            // the announcement rows.
            holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!TextUtils.isEmpty(holderCopy.contentView.getText())) {
                        // 得到剪贴板管理器
                        ClipboardManager clipboard = (ClipboardManager) context
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里
                        clipboard.setText(holderCopy.contentView.getText());
                        Util.showToast(context, "消息内容已复制到粘贴板!");
                    }
                    return false;
                }
            });

            holder.titleView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!TextUtils.isEmpty(holderCopy.titleView.getText())) {
                        // 得到剪贴板管理器
                        ClipboardManager clipboard = (ClipboardManager) context
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里
                        clipboard.setText(holderCopy.titleView.getText());
                        Util.showToast(context, "消息内容已复制到粘贴板!");
                    }
                    return false;
                }
            });

            View.OnClickListener onclickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageTO toJump = systemMessages.get(position).getMessage();
                    if (messageTypeId != 113)
                        toJump.isRead();
                }
            };
            convertView.setOnClickListener(onclickListener);
            holder.titleView.setOnClickListener(onclickListener);
            holder.contentView.setOnClickListener(onclickListener);

            return convertView;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }

    /**
     * Child views cached as the row's tag; detailButton is filled only by AnnouncementAdapter.
     */
    final class ViewHolder {
        TextView titleView;
        TextView contentView;
        TextView dateView;
        TextView detailButton;
        CircleNetworkImageView avatar;
        View container;

    }

    private class WebLinkSpan extends URLSpan {

        private String url;

        private WebLinkSpan(String url) {
            super(url);
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            Util.openWebView(context, url, "");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(true);
        }
    }

    /**
     * Shows the HTML at once without images, then re-parses it on a background thread with images
     * downloaded synchronously and links made to open the in-app web view. The result is posted
     * back only if the view still shows the text set here; a recycled row that received newer text
     * gets a different CharSequence object, so the stale result is dropped.
     */
    public final void setHtmlText(final TextView textView, final String html) {
        textView.setText(Html.fromHtml(html));
        LinkClickMethod linkClickMethod = new LinkClickMethod();
        textView.setMovementMethod(linkClickMethod);
        final CharSequence shownText = textView.getText();

        // load inline images in the background, then swap in the rendered text with clickable links
        // (unless the row has been reused for another message meanwhile)
        new Thread(new Runnable() {
            @Override
            public void run() {

                Html.ImageGetter imageGetter = new Html.ImageGetter() {

                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable drawable = null;
                        URL url;
                        try {
                            url = new URL(source);
                            InputStream is = (InputStream) url.getContent();
                            drawable = Drawable.createFromStream(is, "src");
                            // Image width is the view width less 15dp and height keeps the aspect
                            // ratio: a 700px view at 3x density gives 700 - 45 = 655, and a
                            // 400x200 image becomes 655x327.
                            int width = textView.getWidth() - Util.dip2px(context, 15.0F);
                            int height = width * drawable.getIntrinsicHeight()
                                    / drawable.getIntrinsicWidth();
                            // The top is raised by a fifth of the height, 65px in that example,
                            // shifting the image upward relative to the text line.
                            drawable.setBounds(0, -(int) (height * 0.2), width, height);
                            is.close();
                        } catch (Exception e) {
                            // Any failure, such as a bad URL, a network error or a stream that
                            // decodes to no drawable, leaves that image without a drawable from
                            // this getter.
                            return null;
                        }

                        return drawable;
                    }

                };

                final SpannableStringBuilder spannedHtml = (SpannableStringBuilder) Html.fromHtml(
                        html, imageGetter, null);

                Object[] spans = spannedHtml.getSpans(0, spannedHtml.length(), Object.class);

                for (int i = 0; i < spans.length; i++) {
                    // A ClickableSpan is laid over each link's range so a tap handled by
                    // LinkClickMethod opens the URL in the in-app web view.
                    if (spans[i] instanceof URLSpan) {
                        final URLSpan span = (URLSpan) spans[i];
                        int start = spannedHtml.getSpanStart(span);
                        int end = spannedHtml.getSpanEnd(span);

                        spannedHtml.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Util.openWebView(context, span.getURL(), "");
                            }
                        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // post runs the swap on the view's UI thread, since views must not be changed from
                // the background thread.
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (textView.getText() != shownText) {
                            return;
                        }
                        textView.setText(spannedHtml);
                        LinkClickMethod linkClickMethod = new LinkClickMethod();
                        textView.setMovementMethod(linkClickMethod);
                    }
                });
            }
        }).start();
    }

    /**
     * Formats epoch milliseconds in the device's default time zone, so 0 gives "1970-01-01 00:00"
     * in UTC; the result is null only if formatting throws.
     */
    private static String formatTime(long time) {
        String date = null;
        Date msgTime;
        try {
            msgTime = new Date(time);
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(msgTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    @SuppressWarnings("unused")
    private void saveAnnouncements(List<AnnouncementDetailTO> annouces) {
        List<SystemMessageTO> messages = new ArrayList<SystemMessageTO>();
        for (int i = 0; i < annouces.size(); i++) {
            SystemMessageTO s = new SystemMessageTO();
            MessageTO m = new MessageTO();
            m.setType(113);
            m.setTitle(annouces.get(i).getTitle());
            m.setContent(annouces.get(i).getContent());
            m.setHtmlContent(annouces.get(i).getHtmlContent());
            m.setUrl(annouces.get(i).getUrl());
            m.setTime(annouces.get(i).getTime());
            s.setMessage(m);
            messages.add(s);
        }
        DatabaseUtil.getInstance(context).replaceSystemMessages(messages, "113");

    }
}
