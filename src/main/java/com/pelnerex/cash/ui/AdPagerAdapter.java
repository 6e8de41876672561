/*
 * Backs the home banner ViewPager with one ImageView per ad. Each view is sized to the fragment's
 * screenWidth by pagerHeight and filled through the fragment's Picasso instance, tagged with its
 * activity. HomeFragment creates the adapter once and then pushes new lists through setAds.
 * Because getItemPosition marks every page as gone, each new list rebuilds every page. With no
 * ads, one placeholder page is shown.
 */
package com.pelnerex.cash.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.Ad;
import com.pelnerex.cash.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

final class AdPagerAdapter extends PagerAdapter {
  final HomeFragment fragment;
  List<Ad> ads = new ArrayList<>();
  final Context context;

  public AdPagerAdapter(HomeFragment fragment, Context context, List<Ad> ads) {
    this.fragment = fragment;
    this.context = context;
    this.ads = ads;
  }

  public void setAds(List<Ad> ads) {
    this.ads = ads;
    notifyDataSetChanged();
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
    layoutParams.width = fragment.screenWidth;
    layoutParams.height = fragment.pagerHeight;

    ImageView imageView = new ImageView(context);
    imageView.setLayoutParams(layoutParams);

    // An empty list still yields one page from getCount, so position 0 falls through to the
    // placeholder drawable. An ad with a blank image url gets an empty view that carries the ad as
    // its tag.
    if (ads.size() > 0) {
      Ad ad = ads.get(position);
      imageView.setTag(ad);
      if (!StringUtils.isBlank(ad.image.url)) {
        fragment.dataManager.getPicasso()
            .load(ad.image.url)
            .resize(fragment.screenWidth, fragment.pagerHeight)
            .centerCrop()
            .tag(fragment.activity)
            .into(imageView);
      }
    } else {
      fragment.dataManager.getPicasso()
          .load(R.drawable.img_ad_placeholder)
          .resize(fragment.screenWidth, fragment.pagerHeight)
          .centerCrop()
          .tag(fragment.activity)
          .into(imageView);
    }
    container.addView(imageView);

    return imageView;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override public int getItemPosition(Object object) {
    // Makes the pager recreate every page after notifyDataSetChanged, so setAds always shows the
    // new list.
    return POSITION_NONE;
  }

  @Override public int getCount() {
    // Never below 1: lists of 0 or 1 ads both give one page, and 3 ads give 3 pages.
    return ads.size() > 1 ? ads.size() : 1;
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the ImageView itself, so identity is the match.
    return view == object;
  }
}
