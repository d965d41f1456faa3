package apache.rio.pets.adapter;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.record.manager.AudioPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import apache.rio.pets.R;
import apache.rio.pets.bean.VoiceBean;
import app.audio.AudioCompletionListener;
import app.audio.VoiceSelectListener;

/** Preset voice tiles: a free tile plays its clip, a locked (adFlag) tile goes to the listener. */
public class CDListAdapter extends RecyclerView.Adapter<CDListAdapter.Holder> {
    private final Activity activity;
    private final List<VoiceBean> voices;
    private final VoiceSelectListener listener;
    private final List<VoiceBean> playingVoices = new ArrayList<>();

    public CDListAdapter(Activity activity, List<VoiceBean> voices, VoiceSelectListener listener) {
        this.activity = activity;
        this.voices = voices;
        this.listener = listener;
    }

    /** The voices now marked playing (not the data list). */
    public static List<VoiceBean> getPlayingVoices(CDListAdapter adapter) {
        return adapter.playingVoices;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_voice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        VoiceBean voice = voices.get(position);
        holder.image.setImageResource(voice.getSoundRes());
        holder.name.setText(voice.getName());
        holder.lock.setVisibility(voice.isAdFlag() ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(voice.isPlaying());
        holder.itemView.setOnClickListener(v -> onVoiceClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return voices.size();
    }

    private void onVoiceClick(int position) {
        VoiceBean voice = voices.get(position);
        if (voice.isAdFlag()) {
            listener.onVoiceSelected(position, voice);
            return;
        }
        for (VoiceBean playing : playingVoices) {
            playing.setPlaying(false);
        }
        playingVoices.clear();
        AudioPlayer.stop();
        try {
            AssetFileDescriptor fd = activity.getAssets().openFd(voice.getClassType() + voice.getSound());
            AudioPlayer.play(fd, new AudioCompletionListener(this, voice, position));
            voice.setPlaying(true);
            playingVoices.add(voice);
        } catch (IOException e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final View lock;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.voice_img);
            name = itemView.findViewById(R.id.voice_name);
            lock = itemView.findViewById(R.id.voice_lock);
        }
    }
}
