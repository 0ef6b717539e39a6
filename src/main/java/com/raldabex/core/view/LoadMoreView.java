/*
 * Stateful view that can also be told a load-more request failed.
 */
package com.raldabex.core.view;

public interface LoadMoreView extends StatefulView{

    void onLoadMoreError();
}
