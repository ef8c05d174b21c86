/*
 * Builds the parts of a chat input area: an emoji pager that types into the holder's input field,
 * a one-page grid of extra action items, and a press-and-hold voice button driving the shared
 * AudioRecorderManager. Each setup method takes views and context from a ChatInputHolder and
 * installs adapters and listeners on them. The emoji adapter and click listener agree on a page of
 * 20 emoji plus a trailing null cell that acts as delete. Touches on the voice button drive the
 * recorder, whose callbacks redraw a full-screen popup kept for the length of a recording.
 */
package unnamed;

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

import com.syrorix.commontools.ui.ViewPagerAdapter;
import com.syrorix.edu.im.R;

import java.util.ArrayList;
import java.util.List;

public class ChatInputPanels {

  public static void setupEmojiPanel(ChatInputHolder holder) {
    // 0x1f600 to 0x1f637 gives 56 code points, so the page count below is 56/20 = 2 plus 1 for the
    // remainder, 3 pages.
    List<Emoji> emojiList = new ArrayList<>();
    for (int i = 0x1f600; i <= 0x1f637; i++) {
      Emoji emoji = new Emoji();
      emoji.codePoint = i;
      emojiList.add(emoji);
    }
    int emojiPageCount = emojiList.size() / 20;
    if (emojiList.size() % 20 != 0) {
      emojiPageCount++;
    }

    View[] pages = new View[emojiPageCount];
    for (int i = 0; i < pages.length; i++) {
      GridView gv = new GridView(holder.context);
      // 21 cells per page: 20 emoji slots and a last slot left null, which the adapter draws as
      // delete and the listener treats as delete; on the last page slots 16 to 19 stay null too
      // and show blank.
      Emoji[] data = new Emoji[21];
      int pageSize = 20;
      for (int j = 0; j < pageSize; j++) {
        int index = i * pageSize + j;
        if (index < emojiList.size()) {
          data[j] = emojiList.get(index);
        }
      }
      // 7 columns by 3 rows fit the 21 cells exactly.
      gv.setNumColumns(7);
      gv.setAdapter(new EmojiGridAdapter(holder.context, data));
      // Each page gets its own listener with its page index so a grid position maps back into
      // emojiList.
      gv.setOnItemClickListener(new EmojiClickListener(pageSize, holder, i, emojiList));
      pages[i] = gv;
    }
    ViewPagerAdapter adapter = new ViewPagerAdapter(pages);
    holder.emojiPager.setAdapter(adapter);
    holder.emojiIndicator.setViewPager(holder.emojiPager);
  }


  public static class EmojiClickListener implements AdapterView.OnItemClickListener {

    public int pageSize;
    public ChatInputHolder editText;
    public int pageIndex;
    public List<Emoji> emojiList;

    public EmojiClickListener(int pageSize, ChatInputHolder editText, int pageIndex, List<Emoji> emojiList) {
      this.pageSize = pageSize;
      this.editText = editText;
      this.pageIndex = pageIndex;
      this.emojiList = emojiList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Position 20 is the trailing delete cell; a synthetic down and up of KEYCODE_DEL makes the
      // input field delete as if the key were pressed.
      if (position == pageSize) {
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        editText.input.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent);
        editText.input.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent);
      } else {
        // E.g. page 2, position 5 gives index 45; blank cells on the last page give 56 or more and
        // are ignored.
        int index = pageIndex * pageSize + position;
        if (index < emojiList.size()) {
          // Character.toChars expands the code point into UTF-16 chars, inserted at the selection
          // end.
          editText.input.getText().insert(editText.input.getSelectionEnd(), new String(Character.toChars(emojiList.get(index).codePoint)));
        }
      }
    }
  }


  public static class EmojiGridAdapter extends ArrayAdapter<Emoji> {
    public EmojiGridAdapter(Context context, Emoji[] data) {
      super(context, R.layout.grid_item_emojicon, data);
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
      // Each cell is inflated once and its TextView cached in a tag holder; EmojiHelper.install
      // runs only on that first inflation.
      if (convertView == null) {
        convertView = View.inflate(getContext(), R.layout.grid_item_emojicon, null);
        EmojiViewHolder holder = new EmojiViewHolder();
        holder.emojiText = convertView.findViewById(R.id.emojicon_item_icon);
        EmojiHelper.install(holder.emojiText);
        convertView.setTag(holder);
      }

      EmojiViewHolder holder = (EmojiViewHolder) convertView.getTag();
      Emoji emoji = getItem(position);
      // Null items are the blank and delete cells; only the one at the last position gets the
      // delete drawable, sized to the emoji text dimension.
      if (emoji != null) {
        String emojiAsString = new String(Character.toChars(emoji.codePoint));
        holder.emojiText.setText(emojiAsString);
      } else {
        holder.emojiText.setText("");
        // The last cell of a page shows the delete key.
        if (position == getCount() - 1) {
          Resources res = getContext().getResources();
          Drawable delete = res.getDrawable(R.drawable.chat_delect);
          int d = res.getDimensionPixelOffset(R.dimen.text_size_emoji);
          delete.setBounds(0, 0, d, d);
          holder.emojiText.setCompoundDrawables(delete, null, null, null);
        }
      }
      return convertView;
    }

    public static class EmojiViewHolder {

      public TextView emojiText;
    }
  }

  /**
   * All extra items go into one 4-column grid wrapped in a one-page pager.
   */
  public static void setupExtraPanel(ChatInputHolder holder, List<ExtraItem> extraItems) {
    GridView gv = new GridView(holder.context);
    gv.setNumColumns(4);
    ExtraGridAdapter adapter = new ExtraGridAdapter(holder.context, extraItems);
    gv.setAdapter(adapter);

    int bitmapHeight = ContextUtils.getBitmapDimensions(holder.context, R.drawable.chat_file)[1];
    ContextUtils.dpToPx(holder.context, 30.0F);

    ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(new View[]{gv});
    holder.extraPager.setAdapter(pagerAdapter);
    holder.extraIndicator.setViewPager(holder.extraPager);
  }


  /**
   * The callback keeps the popup and its three views in fields: showPopup sets them, onFinish
   * clears them, and the zone, countdown and too-short callbacks do nothing while popup is null.
   */
  public static void setupVoiceButton(final View anchor, final ChatInputHolder holder, final VoiceRecordListener listener) {
    final Context context = holder.context;
    AudioRecorderManager.getInstance(context).setCallback(new AudioRecordCallback() {

      public TextView timerView;
      public TextView stateText;
      public ImageView stateImage;
      public PopupWindow popup;

      @Override
      public void onPrepare() {

      }

      @Override
      public void onRecorded(Uri filePath, int duration) {
        listener.onVoiceRecorded(filePath, duration);
      }

      @Override
      public void showPopup() {
        View v = View.inflate(context, R.layout.view_popup_audio, null);
        stateImage = (ImageView) v.findViewById(R.id.rc_audio_state_image);
        stateText = (TextView) v.findViewById(R.id.rc_audio_state_text);
        timerView = (TextView) v.findViewById(R.id.rc_audio_timer);

        // The popup fills the screen but is made untouchable, so touches pass to the window behind
        // and the voice button keeps getting the gesture.
        popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        popup.setFocusable(true);
        popup.setOutsideTouchable(false);
        popup.setTouchable(false);
      }

      @Override
      public void onCancelZone() {
        // 手指上滑至取消区域。
        if (popup != null) {
          timerView.setVisibility(View.GONE);
          stateImage.setVisibility(View.VISIBLE);
          stateImage.setImageResource(R.drawable.ic_volume_cancel);
          stateText.setVisibility(View.VISIBLE);
          stateText.setText(R.string.voice_cancel);
          stateText.setBackgroundResource(R.drawable.corner_voice_style);
        }
      }

      @Override
      public void onVolumeChanged(int level) {
        // Levels are grouped in steps of 5: 0–4 show image 1, e.g. 12 gives 2 and image 3, and 35
        // or more shows image 8.
        switch (level / 5) {
          case 0:
            stateImage.setImageResource(R.drawable.ic_volume_1);
            break;
          case 1:
            stateImage.setImageResource(R.drawable.ic_volume_2);
            break;
          case 2:
            stateImage.setImageResource(R.drawable.ic_volume_3);
            break;
          case 3:
            stateImage.setImageResource(R.drawable.ic_volume_4);
            break;
          case 4:
            stateImage.setImageResource(R.drawable.ic_volume_5);
            break;
          case 5:
            stateImage.setImageResource(R.drawable.ic_volume_6);
            break;
          case 6:
            stateImage.setImageResource(R.drawable.ic_volume_7);
            break;
          default:
            stateImage.setImageResource(R.drawable.ic_volume_8);
            break;
        }
      }

      @Override
      public void onFinish() {
        // 结束录音。
        if (popup != null) {
          popup.dismiss();
          popup = null;
          stateImage = null;
          stateText = null;
          timerView = null;
        }
      }

      @Override
      public void onCountdown(int timeLeft) {
        if (popup != null) {
          stateImage.setVisibility(View.GONE);
          stateText.setVisibility(View.VISIBLE);
          stateText.setText(R.string.voice_rec);
          stateText.setBackgroundResource(R.drawable.bg_voice_popup);
          timerView.setText(String.valueOf(timeLeft));
          timerView.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onTooShort() {
        // 手指长按录音过短，取消录音。
        if (popup != null) {
          stateImage.setImageResource(R.drawable.ic_volume_wraning);
          stateText.setText(R.string.voice_short);
        }
      }

      @Override
      public void onNormalZone() {
        // 手指长按状态回到录音状态。
        if (popup != null) {
          stateImage.setVisibility(View.VISIBLE);
          stateImage.setImageResource(R.drawable.ic_volume_1);
          stateText.setVisibility(View.VISIBLE);
          stateText.setText(R.string.voice_rec);
          stateText.setBackgroundResource(R.drawable.bg_voice_popup);
          timerView.setVisibility(View.GONE);
        }
      }
    });

    // Setting a null click listener still marks the view clickable, so its own touch handling
    // takes the press and MOVE and UP events keep arriving although this listener returns false.
    holder.voiceButton.setOnClickListener(null);
    holder.voiceButton.setOnTouchListener((v, event) -> {
      TextView self = (TextView) v;
      // Without record permission it asks for it and ignores the gesture; context must be an
      // Activity for the cast, and the answer comes back there with request code 9.
      if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(((Activity) context), new String[]{Manifest.permission.RECORD_AUDIO}, 9);
        return false;
      }

      switch (event.getAction()) {
        // Pressing restyles the button and starts recording; release or a cancelled gesture
        // finishes and then releases the recorder.
        case MotionEvent.ACTION_DOWN: {
          self.setText(R.string.voice_up_cancel);
          v.setBackgroundResource(R.drawable.bg_radius_gray_stroke_1px);
          AudioRecorderManager.getInstance(context).startRecording();
          break;
        }
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL: {
          self.setText(R.string.voice_clicked_speak);
          v.setBackgroundResource(R.drawable.bg_radius_white_stroke_1px);
          AudioRecorderManager.getInstance(context).finishRecording();
          AudioRecorderManager.getInstance(context).release();
          break;
        }
        // Each move re-tests the finger position and switches both the button text and the
        // recorder call between the two zones.
        case MotionEvent.ACTION_MOVE: {
          if (isOutsideRecordArea(v, event)) {
            self.setText(R.string.voice_cancel);
            AudioRecorderManager.getInstance(context).resumeRecording();
          } else {
            self.setText(R.string.voice_up_cancel);
            AudioRecorderManager.getInstance(context).pauseRecording();
          }
          break;
        }
        default:
          break;
      }

      return false;
    });

    // Limit and output directory are set on the shared recorder during setup, before any press can
    // start recording.
    AudioRecorderManager.getInstance(holder.context).setMaxDuration(60);
    AudioRecorderManager.getInstance(holder.context).setOutputPath(FileUtils2.getVoiceDir(holder.context).getAbsolutePath());
  }

  /**
   * Outside means left or right of the view, or more than 40 px above its top; below the view
   * never counts. E.g. with the top at y 500, rawY 455 is outside and 470 inside.
   */
  public static boolean isOutsideRecordArea(View v, MotionEvent event) {
    int[] location = new int[2];
    v.getLocationOnScreen(location);
    return event.getRawX() < location[0]
            || event.getRawX() > location[0] + v.getWidth()
            || event.getRawY() < location[1] - 40;
  }


  public static class Emoji {

    public int codePoint;
  }


  public interface VoiceRecordListener {

    void onVoiceRecorded(Uri filePath, int duration);
  }


  public static class ExtraItem {

    /**
     * Becomes the view id of its grid cell, so item clicks can be told apart by id.
     */
    public final int itemId;
    public String text;
    public int iconRes;
    public View.OnClickListener clickListener;

    public ExtraItem(int itemId, String text, int iconRes, View.OnClickListener clickListener) {
      this.itemId = itemId;
      this.text = text;
      this.iconRes = iconRes;
      this.clickListener = clickListener;
    }
  }


  public static class ExtraGridAdapter extends ArrayAdapter<ExtraItem> {

    public int itemHeight;

    public ExtraGridAdapter(Context context, List<ExtraItem> list) {
      super(context, R.layout.grid_item_extra, list);
      context.getResources().getDimensionPixelOffset(R.dimen.default_padding);
      // Cell height of 108 dp, written into each newly inflated cell's layout params.
      itemHeight = ContextUtils.dpToPx(context, 108.0F);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
      ExtraViewHolder holder;
      if (convertView == null) {
        // Inflating against the parent without attaching gives the cell the GridView's
        // AbsListView.LayoutParams, which the cast below relies on.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.grid_item_extra, parent, false);
        holder = new ExtraViewHolder();
        holder.itemView = convertView;
        holder.iconView = (ImageView) convertView.findViewById(R.id.iv_input_extra_notice);
        holder.titleView = (TextView) convertView.findViewById(R.id.tv_input_extra_notice);
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) convertView.getLayoutParams();
        layoutParams.height = itemHeight;
        convertView.setTag(holder);
      }
      holder = (ExtraViewHolder) convertView.getTag();
      ExtraItem item = getItem(position);
      if (item != null) {
        holder.itemView.setId(item.itemId);
        holder.iconView.setImageResource(item.iconRes);
        holder.titleView.setText(item.text);
        // The listener goes on the whole cell, so a tap anywhere in it triggers the item.
        holder.itemView.setOnClickListener(item.clickListener);
      }

      return convertView;
    }

    public static class ExtraViewHolder {
      public View itemView;
      public ImageView iconView;
      public TextView titleView;
    }
  }
}
