/*
 * Builds the chat input panels: a paged emoji picker, a one-page grid of extra functions, and a
 * hold-to-talk voice button. The emoji picker lists the code points from EMOJI_START_UNICODE to
 * EMOJI_END_UNICODE in 3×7 grids. Each grid shows 20 emojis and keeps its 21st cell as a delete
 * key. The grid adapter and the click listener both rely on that layout: a null cell marks
 * padding, and the last position is delete. The voice setup registers a callback on
 * AudioRecorderManager that drives a full-screen status popup, and attaches a touch listener that
 * starts and finishes recording.
 */
package com.syrorix.edu.im.ui.chat.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syrorix.commontools.CommonUtils;
import com.syrorix.commontools.ui.ViewPagerAdapter;
import com.syrorix.commontools.util.FileUtils;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.util.Typefaces;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioRecordCallback;
import unnamed.AudioRecorderManager;
import unnamed.ChatInputHolder;

public class ChatLayoutUtils {
    /**
     * A page is EMOJI_ROWS × EMOJI_COLS = 21 cells; one of them is the delete key, so each page
     * holds 20 emojis.
     */
    public static final int EMOJI_ROWS = 3;
    public static final int EMOJI_COLS = 7;
    /**
     * The range is inclusive: 0x1F637 − 0x1F600 + 1 = 56 emojis.
     */
    public static final int EMOJI_START_UNICODE = 0x1F600;
    public static final int EMOJI_END_UNICODE = 0x1F637;


    public static void initEmojiView(ChatInputHolder helper) {
        List<Emoji> emojis = new ArrayList<>();
        for (int i = EMOJI_START_UNICODE; i <= EMOJI_END_UNICODE; i++) {
            Emoji dto = new Emoji();
            dto.unicode = i;
            emojis.add(dto);
        }
        // Rounds up: 56 / 20 = 2 with remainder 16, so there are 3 pages.
        int pageNum = emojis.size() / (EMOJI_ROWS * EMOJI_COLS - 1);
        if (emojis.size() % (EMOJI_ROWS * EMOJI_COLS - 1) != 0) {
            pageNum++;
        }
        View[] views = new View[pageNum];
        for (int i = 0; i < pageNum; i++) {
            GridView gridView = new GridView(helper.context);

            gridView.setNumColumns(EMOJI_COLS);
            // The array holds 21 cells, but the loop fills only the first 20, so the last cell
            // stays null and the adapter draws the delete icon there. On the last page, slots past
            // the list end also stay null; page 2 holds indices 40–55, and its cells 16–19 are
            // blank.
            Emoji[] subEmotions=new Emoji[EMOJI_COLS*EMOJI_ROWS];
            for (int j=0;j<subEmotions.length-1;j++){
                // Maps a cell to its global index; page 1, cell 3 gives 1 × 20 + 3 = 23.
                int index=i*(EMOJI_COLS*EMOJI_ROWS-1)+j;
                if(index<emojis.size()){
                    subEmotions[j]=emojis.get(index);
                }
            }
            gridView.setAdapter(new EduEmojiconAdapter(helper.context, subEmotions));
            // The listener gets the per-page emoji count (20), not the cell count, so position 20
            // is recognized as the delete cell.
            gridView.setOnItemClickListener(new EmojiItemClickListener(EMOJI_COLS * EMOJI_ROWS - 1, helper, i, emojis));
            views[i] = gridView;
        }
        helper.emojiPager.setAdapter(new ViewPagerAdapter(views));
        helper.emojiIndicator.setViewPager(helper.emojiPager);
    }

    public static class EmojiItemClickListener implements AdapterView.OnItemClickListener {
        public int eachPageCount;
        public ChatInputHolder helper;
        public int pageIndex;
        public List<Emoji> emojiList;

        public EmojiItemClickListener(int eachPageCount, ChatInputHolder helper, int pageIndex, List<Emoji> emojiList) {
            this.eachPageCount = eachPageCount;
            this.helper = helper;
            this.pageIndex = pageIndex;
            this.emojiList = emojiList;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Delete is done by feeding a DEL key down/up pair to the edit text, so it removes
            // text the same way the backspace key does.
            if (position == eachPageCount) {
                {
                    KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                    helper.inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent);
                    helper.inputEdit.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent);
                }
            } else {
                // Blank cells at the end of the last page map past the list (page 2, position 17
                // gives 57 ≥ 56) and are ignored.
                int index = pageIndex * eachPageCount + position;
                if (index < emojiList.size()) {
                    // These code points are above 0xFFFF, so toChars yields a surrogate pair. The
                    // emoji is inserted at the selection end.
                    helper.inputEdit.getText().insert(
                            helper.inputEdit.getSelectionEnd(), new String(Character.
                            toChars(emojiList.get(index).unicode)));
                }
            }
        }
    }

    public static class EduEmojiconAdapter extends ArrayAdapter<Emoji> {

        public EduEmojiconAdapter(Context context, Emoji[] data) {
            super(context, R.layout.grid_item_emojicon, data);
        }

        @Override
        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            // Recycled cells reuse the ViewHolder stored in the tag; only new cells are inflated
            // and get the emoji typeface.
            if (convertView == null) {
                view = View.inflate(getContext(), R.layout.grid_item_emojicon, null);
                holder = new ViewHolder();
                holder.icon = (TextView) view.findViewById(R.id.emojicon_item_icon);
                Typefaces.setEmojiEnable(holder.icon);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            Emoji emotion = getItem(position);

            // A null item is either blank padding or the delete cell; both get empty text.
            if (emotion != null) {
                String unicode = new String(Character.
                        toChars(emotion.unicode));
                holder.icon.setText(unicode);
            } else {
                holder.icon.setText("");
                // getCount() − 1 is cell 20, the slot initEmojiView always leaves null for delete.
                if (position == getCount() - 1) {
                    // 删除图标
                    Drawable emojiconIcon;
                    Resources resources = getContext().getResources();
                    emojiconIcon = resources.getDrawable(R.drawable.chat_delect);
                    // The delete drawable is sized to the emoji text size so it lines up with the
                    // glyphs.
                    int emojiconSize = resources.getDimensionPixelOffset(R.dimen.text_size_emoji);
                    emojiconIcon.setBounds(0, 0, emojiconSize, emojiconSize);
                    holder.icon.setCompoundDrawables(emojiconIcon, null,
                            null, null);
                }
            }
            return view;
        }

        public static class ViewHolder {
            public TextView icon;
        }
    }
    /**
     * 初始化其他界面
     *
     * @param helper
     */

    public static void initExtraView(ChatInputHolder helper,List<ExtraFunction> extraFunctionList) {

        // The extra functions all sit on one 4-column grid page, in list order.
        GridView gridView = new GridView(helper.context);

        gridView.setNumColumns(4);
        gridView.setAdapter(new EduExtraAdapter(helper.context,extraFunctionList));
        int h = CommonUtils.getImageWidthHeight(helper.context, R.drawable.chat_file)[1];
        int padding = CommonUtils.dp2px(helper.context, 30);
        // The single grid is still wrapped in a pager adapter so the shared pager and indicator
        // widgets can show it.
        View[] views = {gridView};
        helper.extraPager.setAdapter(new ViewPagerAdapter(views));
        helper.extraIndicator.setViewPager(helper.extraPager);
    }

    public static class ExtraFunction {
        /**
         * Applied to the cell view in getView, so the clicked view carries this id.
         */
        public final int viewId;
        public String name;
        public int drawableId;
        public View.OnClickListener listener;

        public ExtraFunction(int viewId, String name, int drawableId, View.OnClickListener listener) {
            this.viewId = viewId;
            this.name = name;
            this.drawableId = drawableId;
            this.listener = listener;
        }
    }

    public static class EduExtraAdapter extends ArrayAdapter<ExtraFunction> {
        public int padding;
        public int cellHeight;

        public EduExtraAdapter(Context context, List<ExtraFunction> data) {
            super(context, R.layout.grid_item_extra, data);
            Resources resources=context.getResources();
            padding=resources.getDimensionPixelOffset(R.dimen.default_padding);
        // Every cell is forced to 108 dp high, whatever the layout file says.
        cellHeight = CommonUtils.dp2px(context, 108);
        }

        @Override
        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            if (convertView == null) {
                // Inflating with the parent (without attaching) gives the view
                // AbsListView.LayoutParams, which the cast below needs.
                view = LayoutInflater.from(getContext()).inflate(R.layout.grid_item_extra, parent, false);
                holder = new ViewHolder();
                holder.itemView=view;
                holder.icon = (ImageView) view.findViewById(R.id.iv_input_extra_notice);
                holder.text=(TextView)view.findViewById(R.id.tv_input_extra_notice);
                AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) view.getLayoutParams();
                layoutParams.height = cellHeight;
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            ExtraFunction extraFunction = getItem(position);

            if (extraFunction != null) {
                holder.itemView.setId(extraFunction.viewId);
                holder.icon.setImageResource(extraFunction.drawableId);
                holder.text.setText(extraFunction.name);
                // The listener is set on the whole cell rather than the icon, and is re-set on
                // each bind because cells are recycled.
                holder.itemView.setOnClickListener(extraFunction.listener);
            }
            return view;
        }

        public static class ViewHolder {
            public View itemView;
            public ImageView icon;
            public TextView text;
        }
    }


    /**
     * Sets up recording for helper.voiceButton. rootView anchors the status popup, and listener
     * receives each finished recording.
     */
    public static void initVoiceView(View rootView,ChatInputHolder helper, OnVoiceFinishListener listener) {


        AudioRecorderManager audioRecordManager = AudioRecorderManager.getInstance(helper.context);
        Context context = helper.context;
        audioRecordManager.setCallback(new AudioRecordCallback() {
            // The popup views exist only between showPopup and onFinish, which nulls them. The
            // zone and countdown handlers check mRecordWindow before touching them.
            public PopupWindow mRecordWindow;
            public ImageView mStateIV;
            public TextView mStateTV;
            public TextView mTimerTV;

            @Override
            public void onFinish() {
                if (mRecordWindow != null) {
                    mRecordWindow.dismiss();
                    mRecordWindow = null;
                    mStateIV = null;
                    mStateTV = null;
                    mTimerTV = null;
                }
            }

            @Override
            public void showPopup() {
                View mVoiceRecorderView = View.inflate(context, R.layout.view_popup_audio, null);
                mStateIV = mVoiceRecorderView.findViewById(R.id.rc_audio_state_image);
                mStateTV = mVoiceRecorderView.findViewById(R.id.rc_audio_state_text);
                mTimerTV = mVoiceRecorderView.findViewById(R.id.rc_audio_timer);
                // The popup covers the whole screen, centered on rootView.
                mRecordWindow = new PopupWindow(mVoiceRecorderView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .MATCH_PARENT);
                mRecordWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                mRecordWindow.setFocusable(true);
                mRecordWindow.setOutsideTouchable(false);
                mRecordWindow.setTouchable(false);

            }

            @Override
            public void onVolumeChanged(int db) {
                // Volume is bucketed in steps of 5, clamped above: 0–4 → image 1, 12 → image 3, 35
                // and up → image 8.
                switch (db / 5) {
                    case 0:
                        mStateIV.setImageResource(R.drawable.ic_volume_1);
                        break;
                    case 1:
                        mStateIV.setImageResource(R.drawable.ic_volume_2);
                        break;
                    case 2:
                        mStateIV.setImageResource(R.drawable.ic_volume_3);
                        break;
                    case 3:
                        mStateIV.setImageResource(R.drawable.ic_volume_4);
                        break;
                    case 4:
                        mStateIV.setImageResource(R.drawable.ic_volume_5);
                        break;
                    case 5:
                        mStateIV.setImageResource(R.drawable.ic_volume_6);
                        break;
                    case 6:
                        mStateIV.setImageResource(R.drawable.ic_volume_7);
                        break;
                    default:
                        mStateIV.setImageResource(R.drawable.ic_volume_8);
                        break;
                }
            }

            @Override
            public void onRecorded(Uri audioPath, int duration) {
                // Passes the recorded file's Uri and duration straight to the caller's listener.
                listener.onFinish(audioPath, duration);
            }

            @Override
            public void onPrepare() {

            }

            @Override
            public void onTooShort() {
                if (mRecordWindow != null) {
                    mStateIV.setImageResource(R.drawable.ic_volume_wraning);
                    mStateTV.setText(R.string.voice_short);
                }
            }

            @Override
            public void onCancelZone() {
                if (mRecordWindow != null) {
                    mTimerTV.setVisibility(View.GONE);
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.drawable.ic_volume_cancel);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_cancel);
                    mStateTV.setBackgroundResource(R.drawable.corner_voice_style);
                }
            }

            @Override
            public void onNormalZone() {
                if (mRecordWindow != null) {
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.drawable.ic_volume_1);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_rec);
                    mStateTV.setBackgroundResource(R.drawable.bg_voice_popup);
                    mTimerTV.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCountdown(int counter) {
                if (mRecordWindow != null) {
                    mStateIV.setVisibility(View.GONE);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_rec);
                    mStateTV.setBackgroundResource(R.drawable.bg_voice_popup);
                    mTimerTV.setText(String.valueOf(counter));
                    mTimerTV.setVisibility(View.VISIBLE);
                }
            }
        });
        // The click listener is cleared; the touch listener below drives all recording.
        helper.voiceButton.setOnClickListener(null);
        helper.voiceButton.setOnTouchListener((v, event) -> {
            boolean consumed=false;
            TextView voiceBtn = (TextView) v;
            // Permission is checked on every touch. Without it, the code requests RECORD_AUDIO
            // with request code 9 and ignores the gesture, so no recording starts.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                //没有录音的权限
                //申请权限， 第三个参数是一个 int 数，也叫请求码，用来标识请求的
                ActivityCompat.requestPermissions(((Activity) context), new String[]{Manifest.permission.RECORD_AUDIO}, 9);
                return consumed;
            }
            switch (event.getAction()) {

                // Press: shows the release hint, switches to the gray-stroke background and starts
                // recording.
                case MotionEvent.ACTION_DOWN:
                    voiceBtn.setText(R.string.voice_up_cancel);
                    v.setBackgroundResource(R.drawable.bg_radius_gray_stroke_1px);
                    AudioRecorderManager.getInstance(context).startRecording();
                    break;

                case MotionEvent.ACTION_MOVE:

                    // isCancelled chooses the state: outside the button it shows the cancel text
                    // and calls resumeRecording, inside it restores the hint and calls
                    // pauseRecording.
                    if (isCancelled(v, event)) {
                        voiceBtn.setText(R.string.voice_cancel);
                        AudioRecorderManager.getInstance(context).resumeRecording();
                    } else {
                        voiceBtn.setText(R.string.voice_up_cancel);
                        AudioRecorderManager.getInstance(context).pauseRecording();
                    }
                    break;
                // Lift and system cancel are handled alike: the button resets, and the recording
                // is finished and the manager released.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    voiceBtn.setText(R.string.voice_clicked_speak);
                    v.setBackgroundResource(R.drawable.bg_radius_white_stroke_1px);
                    AudioRecorderManager.getInstance(context).finishRecording();
                    AudioRecorderManager.getInstance(context).release();
                    break;
            }

            // consumed is never set to true, so this always returns false.
            return consumed;
        });
        //其他参数
        AudioRecorderManager.getInstance(helper.context).setMaxDuration(60);

        // Recordings are written to the app's audio folder from FileUtils.
        AudioRecorderManager.getInstance(helper.context).setOutputPath(FileUtils.getAudioFolder(helper.context).getAbsolutePath());
    }
    /**
     * True when the raw touch point is left or right of the view, or more than 40 px above its
     * top; moving below the view never cancels. Example: top at y 1000, touch at 950 → 950 < 960 →
     * cancelled.
     */
    public static boolean isCancelled(View view, MotionEvent event) {

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() < location[1] - 40) {
            return true;
        }

        return false;
    }

    /**
     * Receives the recorded file and its duration once recording succeeds.
     */
    public interface OnVoiceFinishListener {

        void onFinish(Uri audioPath, int duration);
    }

    /**
     * unicode holds a code point that the picker and the adapter turn into text with
     * Character.toChars; name is never set in this code.
     */
    public static class Emoji {
        public String name;
        public int unicode;
    }
}
