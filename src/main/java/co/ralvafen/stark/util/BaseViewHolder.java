package co.ralvafen.stark.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private int mCurrentPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);

    }

    public int getCurrentPosition(){
        return mCurrentPosition;
    }

    /**
     * The position is stored before bindData runs, so subclasses can read getCurrentPosition
     * inside it.
     */
    public void onBind(int position) {
        mCurrentPosition= position;
        bindData();

    }

    protected abstract void bindData();
}
