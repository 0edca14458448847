/*
 * Binds a list of items into RecyclerView rows through data binding: each new holder inflates
 * itemLayoutId, each bind sets the item as variableId and runs the bindings at once, and clicks
 * and long clicks reach one optional listener with the item and its current position.
 */
package com.cv.media.lib.mvx.mvvm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Each row is the binding of itemLayoutId, given its item under variableId. */
public class HolderRecyclerAdapter<T> extends RecyclerView.Adapter<HolderRecyclerAdapter.Holder> {
    private final Context context;
    private final int itemLayoutId;
    private final int variableId;
    /**
     * A private copy: updateList copies the caller's items in, so later changes to the caller's
     * list show only after another updateList.
     */
    private final List<T> list = new ArrayList<>();
    private OnItemClickListener<T> listener;

    public HolderRecyclerAdapter(Context context, int itemLayoutId, int variableId) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.variableId = variableId;
    }

    /** A null list empties the adapter. */
    public void updateList(List<T> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(context), itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = list.get(position);
        holder.binding.setVariable(variableId, item);
        // Applies the bindings now, so a recycled row shows its new item in this frame rather than
        // keeping the old one until the next.
        holder.binding.executePendingBindings();
        // The listeners are set again on each bind and capture this bind's item; the position is
        // read at click time and may be -1 (NO_POSITION) while the row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item, holder.getBindingAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(item, holder.getBindingAdapterPosition());
            }
            // Consuming the long click keeps the plain click listener from also firing.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);

        void onItemLongClick(T data, int position);
    }
}
