/*
 * Scroll listener for a RecyclerView with a LinearLayoutManager that calls onLoadMore with the
 * next page number when the last items come into view, then stays locked until the item count
 * grows.
 */
package app.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public int currentPage = 1;
    public LinearLayoutManager layoutManager;
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItem;
    public boolean loading = true;
    public int previousTotal = 0;
    public int visibleThreshold = 1;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (visibleItemCount == 0) {
            loading = true;
            previousTotal = 0;
        }

        if (loading) {
            // Unlocks only once the count passes previousTotal by at least two: from 10 items, 11
            // keeps loading true and 12 unlocks.
            if (totalItemCount > previousTotal+1) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        // Example: 20 items, 5 visible, first at 14, threshold 1 gives 15 <= 15, so the first
        // trigger requests page 2.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page);
}
