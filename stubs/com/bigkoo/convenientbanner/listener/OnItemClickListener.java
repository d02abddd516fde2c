package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for the banner library's item click listener, which no registry serves: the
 * interface as the fragments implement it.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
