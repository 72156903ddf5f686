/*
 * Provides a fixed set of ten emoticons, each pairing a bracketed text code with a drawable. Taps
 * are reported by position to the listener given at construction. getmList exposes the list so a
 * tapped position can be turned back into its code.
 */
package co.ralvafen.stark.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.Emoticon;

import java.util.ArrayList;
import java.util.List;

public class EmoticonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClick listener;

    private List<Emoticon> mList;

    /**
     * The listener is called without a null check, so it must be given. List order defines
     * positions: position 0 is [facepalm] and position 9 is [kaget].
     */
    public EmoticonAdapter(OnItemClick listener) {
        this.listener = listener;

        mList = new ArrayList<>();
        mList.add(new Emoticon("[facepalm]", R.drawable.emo_01));
        mList.add(new Emoticon("[gembira]", R.drawable.emo_02));
        mList.add(new Emoticon("[tertawa]", R.drawable.emo_03));
        mList.add(new Emoticon("[takut]", R.drawable.emo_04));
        mList.add(new Emoticon("[sakit]", R.drawable.emo_05));
        mList.add(new Emoticon("[sedih]", R.drawable.emo_06));
        mList.add(new Emoticon("[nangis]", R.drawable.emo_07));
        mList.add(new Emoticon("[marah]", R.drawable.emo_08));
        mList.add(new Emoticon("[mantap]", R.drawable.emo_09));
        mList.add(new Emoticon("[kaget]", R.drawable.emo_10));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1;

        v1 = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.emoticon_item, parent, false);

        return new ViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder hold = (ViewHolder) holder;

        Emoticon data = mList.get(position);
        hold.emoticonImage.setImageResource(data.getImage());

        // Reports the position captured at bind time; with the built-in list it indexes the same
        // emoticon that is drawn.
        hold.emoticonImage.setOnClickListener(view -> listener.OnClick(position));
    }

    @Override
    public int getItemCount() {

        return mList.size();
    }

    public List<Emoticon> getmList() {
        return mList;
    }

    /**
     * Replaces the list without a refresh; getItemCount reads its size directly, so it must not be
     * null.
     */
    public void setmList(List<Emoticon> mList) {
        this.mList = mList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView emoticonImage;

        public ViewHolder(View view) {
            super(view);
            emoticonImage = view.findViewById(R.id.image);
        }
    }
}
