/*
 * List adapter that renders each Record as a voice-message row with a duration label, a red dot
 * while unheard, and a bar whose width scales with clip length. Rows are recycled through a
 * ViewHolder stored in the view's tag, and each bind attaches a fresh click listener that carries
 * the record and its position. The adapter also holds the shared playback state: selectedPosition
 * names the row last started, and playingDrawables collects every row animation so that starting
 * one can reset the rest.
 */
package app.record.main.example;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.record.main.util.DurationWidthCalculator;

import com.custom.record.R;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends BaseAdapter {
	/**
	 * Position of the row whose clip was last started; -1 means none, and the completion listener
	 * restores it.
	 */
	public int selectedPosition = -1;
	public List<Record> records;
	public Context context;
	public List<AnimationDrawable> playingDrawables;

	public RecordAdapter(Context context, List<Record> records) {
		super();
		this.context = context;
		this.records = records;

		playingDrawables = new ArrayList<AnimationDrawable>();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row inflates the layout and looks up its children; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_example_activity, null);
			holder = new ViewHolder();
			holder.headImage = convertView.findViewById(R.id.iea_headImg);
			holder.voiceLine = convertView.findViewById(R.id.iea_iv_voiceLine);
			holder.singerLayout = convertView.findViewById(R.id.iea_ll_singer);
			holder.durationText = convertView.findViewById(R.id.iea_tv_voicetime1);
			holder.redDot = convertView.findViewById(R.id.iea_iv_red);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Record record = records.get(position);

		// Lengths of zero or below display as 1, so a 0-second clip shows 1''.
		holder.durationText.setText((record.getSeconds() <= 0 ? 1 : record.getSeconds()) + "''");

		if (!record.isPlayed()) {
			holder.redDot.setVisibility(View.VISIBLE);
		} else
			holder.redDot.setVisibility(View.GONE);


		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.voiceLine.getLayoutParams();

		// Bar width comes from the raw seconds, not from the clamped display value.
		lp.width = DurationWidthCalculator.getWidth(context, record.getSeconds());

		holder.voiceLine.setLayoutParams(lp);

		final LinearLayout singerLayout = holder.singerLayout;

		// A new listener on every bind keeps the record and position right after a row is
		// recycled.
		holder.voiceLine.setOnClickListener(new RecordClickListener(this, record, singerLayout, position));

		return convertView;
	}

	private void resetPlaying() {
		for (Record s : records) {
			s.setPlaying(false);
		}
	}


	public static void trackAnimation(final RecordAdapter adapter, final AnimationDrawable animationDrawable) {

		adapter.trackAnimation(animationDrawable);

	}

	// Remembers the drawable and resets every tracked animation to its first frame
	private void trackAnimation(final AnimationDrawable animationDrawable) {

		if (!playingDrawables.contains(animationDrawable)) {

			playingDrawables.add(animationDrawable);

		}

		for (AnimationDrawable d : playingDrawables) {

			d.selectDrawable(0);
			d.stop();

		}
	}


	class ViewHolder {
		public ImageView headImage;
		public ImageView voiceLine;
		public LinearLayout singerLayout;
		public TextView durationText;
		public ImageView redDot;
	}
}
