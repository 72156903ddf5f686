/*
 * Feeds Chapter models to a BaseAdapter-backed widget and renders each as one text line built from
 * the chapter index and name through a string resource. Rows are recycled through a ViewHolder
 * kept in the view's tag.
 */
package co.ralvafen.stark.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.Chapter;

import java.util.List;

public class ChapterSpinnerAdapter extends BaseAdapter {

    private Context context;
    private List<Chapter> list;

    public ChapterSpinnerAdapter(List<Chapter> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Appends without notifyDataSetChanged; the widget shows the new item only after a refresh.
     */
    public void addList(Chapter data){
        list.add(data);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they shift whenever the list order changes.
        return i;
    }

    public List<Chapter> getList() {
        return list;
    }

    public void setList(List<Chapter> list) {
        this.list = list;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        ViewHolder holder;

        if (view == null) {
            // The cast requires an Activity context. BaseAdapter's default getDropDownView also
            // routes through this method.
            v = ((Activity) context).getLayoutInflater().inflate(R.layout.spinner_item, null);
            holder = new ViewHolder();
            holder.chapterText = (TextView) v.findViewById(R.id.text);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.chapterText.setText(String.format(context.getResources().getString(R.string.chapter_n_chapter_name), list.get(i).getChapterIndex(), list.get(i).getChapterName()));

        return v;
    }

    static class ViewHolder {

        TextView chapterText;
    }
}
