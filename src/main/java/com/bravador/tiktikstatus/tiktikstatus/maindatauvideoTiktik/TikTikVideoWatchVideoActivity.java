/*
 * Shows a grid of status videos for one category at a time, with rows of language and category
 * buttons, a banner ad, and a no-internet panel with a retry button. onCreate finds the views,
 * sizes the button rows and starts the ad load. It then fills the grid with the full-screen list,
 * fetching that list first when TikTikvideoAppController says it has not been loaded. A category
 * tap sets categoryTitle and calls setupVideoList, which rebuilds the layout manager, listeners
 * and adapter and hands the list to loadVideos; a language tap opens
 * TikTikLanguageVideoTikTikActivity instead. The grid's items live in videoItems, which loadVideos
 * replaces or extends and then shuffles. The source lists are static fields of
 * TikTikVideoStatusSplashActivity, read only once their loaded flag is set or a loader reports
 * completion.
 */
package com.bravador.tiktikstatus.tiktikstatus.maindatauvideoTiktik;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryHeaderAdapter;
import app.dialog.AppUtils;
import app.dialog.EndlessScrollListener;
import app.dialog.FullScreenCallback;
import app.dialog.VideoLoader;
import app.video.model.VideoData;

import com.Developerthinks.tiktikstatus.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.bravador.tiktikstatus.tiktikstatus.CommonClass.TikTikvideoAppController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Acts as its own click listener for the fourteen language and category buttons wired in onCreate;
 * see onClick.
 */
public class TikTikVideoWatchVideoActivity extends AppCompatActivity
        implements View.OnClickListener {
    /**
     * Set to this in onCreate and used as the Context for the grid, toasts, loaders and intents,
     * so it must be set before setupVideoList or onClick runs.
     */
    public Activity activity;
    public RecyclerView videoList;
    public Intent languageIntent;
    public TextView englishButton;
    public TextView hindiButton;
    public NativeBannerAd nativeAd;
    public LinearLayout languageLayout;
    public LinearLayout categoryLayout;
    public LinearLayout adView;
    public TextView gujaratiButton;
    public LinearLayout trendingLayout;
    public LinearLayout romanticLayout;
    public LinearLayout cuteLayout;
    public LinearLayout emotionalLayout;
    public LinearLayout sadLayout;
    public LinearLayout hindiLayout;
    public LinearLayout heartBrokenLayout;
    public LinearLayout goToTopLayout;
    public LinearLayout funnyLayout;
    public LinearLayout gujaratiLayout;
    public LinearLayout weddingLayout;
    public TextView punjabiButton;
    /**
     * Backing list of the grid, shared by setupVideoList, loadVideos and the endless-scroll
     * callback; it is cleared and refilled for each category rather than replaced by a new list.
     */
    public ArrayList<VideoData> videoItems = new ArrayList<>();
    public CategoryHeaderAdapter videoAdapter;
    public LinearLayout mainLayout, noInternetLayout;
    public TextView retryButton;

    /**
     * Header title handed to the adapter when setupVideoList builds it; onClick overwrites it
     * before each category load, and the initial value covers the list shown from onCreate.
     */
    public String categoryTitle = "Full Screen Video Status";
    public RelativeLayout adContainer;


    public void setupVideoList(final Collection<? extends VideoData>list){
        // Eight spans so that an item can take either the full row (8 spans) or half of it (4
        // spans).
        final GridLayoutManager tikTiKLayoutManager = new GridLayoutManager(activity, 8);
        tikTiKLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0, 7, 14 and so on take the whole row, and the six positions between
                // them fill three rows of two. For example, 1 and 2 share a row, then 3 and 4,
                // then 5 and 6, and position 7 starts a full row again.
                if (position % 7 == 0) {
                    return 8;
                }
                return 4;
            }
        });
        videoList.setLayoutManager(tikTiKLayoutManager);
        // addOnScrollListener adds to the list's listeners, so the one from an earlier call to
        // setupVideoList is removed first.
        videoList.clearOnScrollListeners();
        videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The go-to-top button shows once the first visible item is past position 0, and
                // hides again when position 0 is the first visible one.
                if (tikTiKLayoutManager.findFirstVisibleItemPosition() != 0)
                    goToTopLayout.setVisibility(View.VISIBLE);
                else
                    goToTopLayout.setVisibility(View.GONE);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });


        // setOnScrollListener keeps a single listener, separate from the ones added by
        // addOnScrollListener, so clearOnScrollListeners above does not remove it; each new call
        // replaces the previous one.
        videoList.setOnScrollListener(new EndlessScrollListener(tikTiKLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Passes the grid's own list back in, so each load appends a second copy of every
                // current item: 12 items become 24, and then all are shuffled. ArrayList.addAll
                // copies its argument to an array first, so adding the list to itself is well
                // defined.
                loadVideos(videoItems, true);
            }
        });

        // Scrolls smoothly back to position 0, which hides this button again through the scroll
        // listener above.
        goToTopLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                videoList.smoothScrollToPosition(0);
            }
        });
        // Because setOnScrollListener holds only one listener, this is the endless-scroll listener
        // in effect after setupVideoList returns.
        videoList.setOnScrollListener(new EndlessScrollListener(tikTiKLayoutManager) {
            @Override
            public void onLoadMore(int page) {

                loadVideos(videoItems, true);
            }
        });

        // The retry button keeps the list from the latest setupVideoList call, so a retry reloads
        // the category that was opened last.
        retryButton.setOnClickListener(new RetryClickListener(this,list));

        // Built before loadVideos because the non-append branch attaches it and the endless-scroll
        // callback notifies it. categoryTitle is read now, so a later change to the field does not
        // reach this adapter.
        videoAdapter = new CategoryHeaderAdapter(activity, videoItems, categoryTitle);
        // Replaces the grid's items with the new list; when offline, this only shows the
        // no-internet panel and leaves the adapter unattached.
        loadVideos(list, false);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // overridePendingTransition applies to a transition already requested, so it has to come
        // after super.onBackPressed.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }

    @Override
    public void onClick(View view) {
        // Language buttons open a separate screen, while category buttons refill this screen's
        // grid. Both kinds check the network first. Then they use the cached list when its loaded
        // flag is set, or otherwise load all lists of that kind through VideoLoader and continue
        // in its callback.
        switch (view.getId()) {

            case R.id.imgGujarati:
                if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                } else if (TikTikvideoAppController.languageVideosLoaded) {
                    // One flag, languageVideosLoaded, gates all four language buttons; once it is
                    // set, the list is read straight from the static field on
                    // TikTikVideoStatusSplashActivity.
                    languageIntent = new Intent(activity, TikTikLanguageVideoTikTikActivity.class);
                    languageIntent.putExtra("list", TikTikVideoStatusSplashActivity.gujaratiLanguageVideos);
                    languageIntent.putExtra("language", "Gujarati");
                    startActivity(languageIntent);
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                } else {
                    // loadLanguageVideos runs first, and the listener then builds the same intent,
                    // reading the static field only after the loader has reported completion.
                    new VideoLoader(activity, new VideoLoader.OnVideosLoadedListener() {
                        @Override
                        public void onVideosLoaded() {
                            languageIntent = new Intent(activity, TikTikLanguageVideoTikTikActivity.class);
                            languageIntent.putExtra("list", TikTikVideoStatusSplashActivity.gujaratiLanguageVideos);
                            languageIntent.putExtra("language", "Gujarati");
                            startActivity(languageIntent);
                            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                        }
                    }).loadLanguageVideos();
                }
                break;
            // The Hindi, English and Punjabi cases repeat the Gujarati steps with their own list
            // and label.
            case R.id.imgHindi:
                if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                } else if (TikTikvideoAppController.languageVideosLoaded) {
                    languageIntent = new Intent(activity, TikTikLanguageVideoTikTikActivity.class);
                    languageIntent.putExtra("list", TikTikVideoStatusSplashActivity.hindiLanguageVideos);
                    languageIntent.putExtra("language", "Hindi");
                    startActivity(languageIntent);
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                } else {
                    new VideoLoader(activity, new VideoLoader.OnVideosLoadedListener() {
                        @Override
                        public void onVideosLoaded() {
                            languageIntent = new Intent(activity, TikTikLanguageVideoTikTikActivity.class);
                            languageIntent.putExtra("list", TikTikVideoStatusSplashActivity.hindiLanguageVideos);
                            languageIntent.putExtra("language", "Hindi");
                            startActivity(languageIntent);
                            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                        }
                    }).loadLanguageVideos();
                }
                break;
            case R.id.imgEnglish:
                if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                } else if (TikTikvideoAppController.languageVideosLoaded) {
                    languageIntent = new Intent(activity, TikTikLanguageVideoTikTikActivity.class);
                    languageIntent.putExtra("list", TikTikVideoStatusSplashActivity.englishLanguageVideos);
                    languageIntent.putExtra("language", "English");
                    startActivity(languageIntent);
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                } else {
                    new VideoLoader(activity, new VideoLoader.OnVideosLoadedListener() {
                        @Override
                        public void onVideosLoaded() {
                            languageIntent = new Intent(activity, TikTikLanguageVideoTikTikActivity.class);
                            languageIntent.putExtra("list", TikTikVideoStatusSplashActivity.englishLanguageVideos);
                            languageIntent.putExtra("language", "English");
                            startActivity(languageIntent);
                            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                        }
                    }).loadLanguageVideos();
                }
                break;
            case R.id.imgPunjabi:
                if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                } else if (TikTikvideoAppController.languageVideosLoaded) {
                    languageIntent = new Intent(activity, TikTikLanguageVideoTikTikActivity.class);
                    languageIntent.putExtra("list", TikTikVideoStatusSplashActivity.punjabiLanguageVideos);
                    languageIntent.putExtra("language", "Punjabi");
                    startActivity(languageIntent);
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                } else {
                    new VideoLoader(activity, new VideoLoader.OnVideosLoadedListener() {
                        @Override
                        public void onVideosLoaded() {
                            languageIntent = new Intent(activity, TikTikLanguageVideoTikTikActivity.class);
                            languageIntent.putExtra("list", TikTikVideoStatusSplashActivity.punjabiLanguageVideos);
                            languageIntent.putExtra("language", "Punjabi");
                            startActivity(languageIntent);
                            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                        }

                    }).loadLanguageVideos();
                }
                break;
            case R.id.llTrending:
                // The title is assigned before the network check, so it changes even when only the
                // toast is shown; the next setupVideoList call then uses it.
                categoryTitle = "Trending Video Status";
                if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                } else if (TikTikvideoAppController.categoryVideosLoaded) {
                    // categoryVideosLoaded gates all ten category buttons; when it is set, the
                    // grid is rebuilt right away from the cached list.
                    setupVideoList(TikTikVideoStatusSplashActivity.trendingVideos);
                } else {
                    // setupVideoList runs from the listener, so it reads the trending list only
                    // after loadStatusVideos has reported completion.
                    new VideoLoader(activity, new VideoLoader.OnVideosLoadedListener() {
                        @Override
                        public void onVideosLoaded() {
                            setupVideoList(TikTikVideoStatusSplashActivity.trendingVideos);
                        }
                    }).loadStatusVideos();

                }
                break;
            // The remaining category cases repeat the trending steps with their own title and
            // list.
            case R.id.llRomantic:
                categoryTitle = "Romantic Video Status";
                if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                } else if (TikTikvideoAppController.categoryVideosLoaded) {
                    setupVideoList(TikTikVideoStatusSplashActivity.romanticVideos);
                } else {
                    new VideoLoader(activity, new VideoLoader.OnVideosLoadedListener() {
                        @Override
                        public void onVideosLoaded() {
                            setupVideoList(TikTikVideoStatusSplashActivity.romanticVideos);
                        }
                    }).loadStatusVideos();
                }
                break;
            case R.id.llCute:
                categoryTitle = "Cute Video Status";
                if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(activity, "No internet connection", 20).show();
                } else if (TikTikvideoAppController.categoryVideosLoaded) {
                    setupVideoList(TikTikVideoStatusSplashActivity.cuteVideos);
                } else {
                    new VideoLoader(activity, new VideoLoader.OnVideosLoadedListener() {
                        @Override
                        public void onVideosLoaded() {
                            setupVideoList(TikTikVideoStatusSplashActivity.cuteVideos);
                        }
                    }).loadStatusVideos();
                }

                break;
            case R.id.llEmotional:
                categoryTitle = "Emotional Video Status";
                if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                } else if (TikTikvideoAppController.categoryVideosLoaded) {
                    setupVideoList(TikTikVideoStatusSplashActivity.emotionalVideos);
                } else {
                    new VideoLoader(activity, new VideoLoader.OnVideosLoadedListener() {
                        @Override
                        public void onVideosLoaded() {
                            setupVideoList(TikTikVideoStatusSplashActivity.emotionalVideos);
                        }
                    }).loadStatusVideos();
                }
                break;
            case R.id.llSad:
                categoryTitle = "Sad Full Screen";
                if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                } else if (TikTikvideoAppController.categoryVideosLoaded) {
                    setupVideoList(TikTikVideoStatusSplashActivity.sadVideos);
                } else {
                    new VideoLoader(activity, new VideoLoader.OnVideosLoadedListener() {
                        @Override
                        public void onVideosLoaded() {
                            setupVideoList(TikTikVideoStatusSplashActivity.sadVideos);
                        }
                    }).loadStatusVideos();
                }
                break;
            case R.id.llWedding:
                categoryTitle = "Wedding Video Status";
                if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                } else if (TikTikvideoAppController.categoryVideosLoaded) {
                    setupVideoList(TikTikVideoStatusSplashActivity.weddingVideos);
                } else {
                    new VideoLoader(activity, new VideoLoader.OnVideosLoadedListener() {
                        @Override
                        public void onVideosLoaded() {
                            setupVideoList(TikTikVideoStatusSplashActivity.weddingVideos);
                        }
                    }).loadStatusVideos();
                }
                break;
            case R.id.llGujarati:
                categoryTitle = "Gujarati Video Status";
                if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                } else if (TikTikvideoAppController.categoryVideosLoaded) {
                    setupVideoList(TikTikVideoStatusSplashActivity.gujaratiVideos);
                } else {
                    new VideoLoader(activity, new VideoLoader.OnVideosLoadedListener() {
                        @Override
                        public void onVideosLoaded() {
                            setupVideoList(TikTikVideoStatusSplashActivity.gujaratiVideos);
                        }
                    }).loadStatusVideos();
                }
                break;
            case R.id.llFunny:
                categoryTitle = "Funny Video Status";
                if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                } else if (TikTikvideoAppController.categoryVideosLoaded) {
                    setupVideoList(TikTikVideoStatusSplashActivity.funnyVideos);
                } else {
                    new VideoLoader(activity, new VideoLoader.OnVideosLoadedListener() {
                        @Override
                        public void onVideosLoaded() {


                            setupVideoList(TikTikVideoStatusSplashActivity.funnyVideos);
                        }
                    }).loadStatusVideos();
                }
                break;
            case R.id.llHindi:
                categoryTitle = "Hindi Video Status";
                if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                } else if (TikTikvideoAppController.categoryVideosLoaded) {
                    setupVideoList(TikTikVideoStatusSplashActivity.hindiVideos);
                } else {
                    new VideoLoader(activity, new VideoLoader.OnVideosLoadedListener() {
                        @Override
                        public void onVideosLoaded() {
                            setupVideoList(TikTikVideoStatusSplashActivity.hindiVideos);
                        }
                    }).loadStatusVideos();
                }

                break;
            case R.id.llHeartBroken:
                categoryTitle = "Heart Broken Status";
                if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
                } else if (TikTikvideoAppController.categoryVideosLoaded) {
                    setupVideoList(TikTikVideoStatusSplashActivity.heartBrokenVideos);
                } else {
                    new VideoLoader(activity, new VideoLoader.OnVideosLoadedListener() {
                        @Override
                        public void onVideosLoaded() {
                            setupVideoList(TikTikVideoStatusSplashActivity.heartBrokenVideos);
                        }
                    }).loadStatusVideos();
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tiktik__video);
        // Set before anything that reads the field, since setupVideoList, onClick and the loader
        // callbacks all use it as their Context.
        activity = this;
        // Started early. showNativeAd runs later from the ad listener and finds its container in
        // the layout already set above.
        loadNativeAd();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Routes the toolbar's back arrow through onBackPressed, so it gets the same slide-out
        // animation as the system back action.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView titleToolbar = toolbar.findViewById(R.id.tvTitle);

        ImageView imgDownloaded = toolbar.findViewById(R.id.imgDownloaded);
        imgDownloaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.startActivitySlide(activity, DownloadedVideoActivityTikTik.class);
            }
        });

        languageLayout = findViewById(R.id.llLanguage);
        categoryLayout = findViewById(R.id.llCategory);
        gujaratiButton = findViewById(R.id.imgGujarati);
        hindiButton = findViewById(R.id.imgHindi);
        englishButton = findViewById(R.id.imgEnglish);
        punjabiButton = findViewById(R.id.imgPunjabi);
        trendingLayout = findViewById(R.id.llTrending);
        romanticLayout = findViewById(R.id.llRomantic);
        cuteLayout = findViewById(R.id.llCute);
        emotionalLayout = findViewById(R.id.llEmotional);
        sadLayout = findViewById(R.id.llSad);
        hindiLayout = findViewById(R.id.llHindi);
        heartBrokenLayout = findViewById(R.id.llHeartBroken);
        funnyLayout = findViewById(R.id.llFunny);
        gujaratiLayout = findViewById(R.id.llGujarati);
        weddingLayout = findViewById(R.id.llWedding);

        // Needs languageLayout and categoryLayout, so it runs only after both are found.
        adjustItemWidths();
        gujaratiButton.setOnClickListener(this);
        hindiButton.setOnClickListener(this);
        englishButton.setOnClickListener(this);
        punjabiButton.setOnClickListener(this);
        trendingLayout.setOnClickListener(this);
        romanticLayout.setOnClickListener(this);
        cuteLayout.setOnClickListener(this);
        emotionalLayout.setOnClickListener(this);
        sadLayout.setOnClickListener(this);
        hindiLayout.setOnClickListener(this);
        heartBrokenLayout.setOnClickListener(this);
        funnyLayout.setOnClickListener(this);
        gujaratiLayout.setOnClickListener(this);
        weddingLayout.setOnClickListener(this);


        videoList = findViewById(R.id.recyclarView);
        mainLayout = findViewById(R.id.ll_mainlinear);
        noInternetLayout = findViewById(R.id.ll_nointernet);
        retryButton = findViewById(R.id.retry);
        TextView retrytext = findViewById(R.id.nointernettext);
        goToTopLayout = findViewById(R.id.ll_gototop);

        // The first list shown is the full-screen one, taken from the cache when its flag is set.
        if (TikTikvideoAppController.fullScreenVideosLoaded) {
            setupVideoList(TikTikVideoStatusSplashActivity.fullScreenVideos);

        } else {
            if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                try {
                    // The loader's listener sets up the grid once the full-screen list is in; the
                    // request itself is queued here with a FullScreenCallback that is given this
                    // loader.
                    VideoLoader videoLoader = new VideoLoader(this, new VideoLoader.OnVideosLoadedListener() {
                        @Override
                        public void onVideosLoaded() {
                            setupVideoList(TikTikVideoStatusSplashActivity.fullScreenVideos);
                        }
                    });
                    TikTikVideoStatusSplashActivity.apiService.fetchVideosByCategory(TikTikVideoStatusSplashActivity.categoryVideosUrl, "Full_Screen_Video_Status", "string").enqueue(new FullScreenCallback(videoLoader));
                } catch (Exception e) {

                }
            } else {
                // Still called offline so that the retry button gets its listener and the adapter
                // exists; the loadVideos call inside has already switched to the no-internet
                // panel.
                setupVideoList(TikTikVideoStatusSplashActivity.fullScreenVideos);
                mainLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // the banner ad holds this screen, so it is released with it
        nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }


    public void loadNativeAd() {
        // A new ad object on each call; the listener below compares against this field to drop
        // callbacks from any earlier one.
        nativeAd = new NativeBannerAd(this, getResources().getString(R.string.Fb_Native));


        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a callback for an ad that is no longer the current one, or that arrives
                // after the field was cleared.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                showNativeAd(nativeAd);

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        };

        nativeAd.setAdListener(nativeAdListener);

        // Loading is asynchronous, so nothing is shown until onAdLoaded fires.
        nativeAd.loadAd();
    }


    /**
     * Sizes the button rows to the screen: each image in the language row gets a third of the
     * screen width, and each sub-layout in the category row gets a fifth. On a 1080-pixel-wide
     * screen, that gives 360 and 216 pixels. Children of other types keep the widths from the
     * layout file.
     */
    public void adjustItemWidths()
    {

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

// Adjust width for the language row children
        for (int i = 0; i < languageLayout.getChildCount(); i++) {
            View child = languageLayout.getChildAt(i);
            if (child instanceof ImageView) {
                ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();
                // The params object is changed in place without requestLayout. This takes effect
                // because the method runs from onCreate, before the first layout pass.
                childLayoutParams.width = width / 3;
            }
        }

// Adjust width for the category row children
        for (int i = 0; i < categoryLayout.getChildCount(); i++) {
            View child = categoryLayout.getChildAt(i);
            if (child instanceof LinearLayout) {
                ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();
                childLayoutParams.width = width / 5;
            }
        }

    }

    public void showNativeAd(NativeBannerAd nativeBannerAd) {
        // Detaches the ad from any view registered earlier, so it can be bound to the freshly
        // inflated layout below.
        nativeBannerAd.unregisterView();

        adContainer = findViewById(R.id.relativeLayoutFBADMOB);
        try {
            // Removes an ad layout left from an earlier call, so repeated loads do not stack ads
            // in the container.
            adContainer.removeAllViews();

        } catch (Exception e) {

        }

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so that the container's layout params apply, then added
        // explicitly on the next line.
        adView = (LinearLayout) inflater.inflate(R.layout.act_tiktik_videonative_banner_ad_layout, adContainer, false);
        adContainer.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        // Index 0 puts the AdChoices icon first within its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the View of the NativeBannerAd that you are presenting.
        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the button respond to taps; the icon view is passed separately as the
        // ad's icon.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);


    }

    /**
     * Fills the grid. When append is false, it replaces the items and attaches the
     * adapter; when true, it appends and notifies the adapter. Without a network connection, it
     * only switches to the no-internet layout.
     */
    public void loadVideos(Collection<? extends VideoData> videos, boolean append) {

        // When offline, videoItems and the adapter are left exactly as they were.
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            mainLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);

            if (!append) {
                // Cleared only for a fresh load; appends keep the current items.
                videoItems.clear();
            }
            videoItems.addAll(videos);
            // The shuffle covers the whole list, so items already on screen are reordered too, not
            // only the new ones.
            Collections.shuffle(videoItems);
            if (append) {
                // Every row may now show another item, so the whole grid is rebound.
                videoAdapter.notifyDataSetChanged();
            } else {
                // A fresh load attaches the adapter built in setupVideoList, which makes the grid
                // bind every row anew.
                videoList.setAdapter(videoAdapter);
            }

        } else {
            mainLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Retry action for the no-internet panel; it keeps the screen and the list given to
     * setupVideoList. It loads whichever lists are still missing, full-screen first and then
     * categories, and fills the grid once they are in.
     */
    static class RetryClickListener implements View.OnClickListener {

        final TikTikVideoWatchVideoActivity activity;
        final Collection videos;

        public RetryClickListener(TikTikVideoWatchVideoActivity activity, Collection list) {
            this.activity = activity;
            this.videos = list;
        }

        @Override
        public void onClick(View v) {


            // Offline taps do nothing: no toast is shown and the panels stay as they are.
            if (!AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
                return;
            }

            // The full-screen list is fetched first when it is missing; its callback shows that
            // list, not the stored one.
            if (!TikTikvideoAppController.fullScreenVideosLoaded) {
                try {
                    VideoLoader videoLoader = new VideoLoader(activity.activity, new FullScreenLoadedCallback(this));
                    TikTikVideoStatusSplashActivity.apiService.fetchVideosByCategory(TikTikVideoStatusSplashActivity.categoryVideosUrl, "Full_Screen_Video_Status", "string").enqueue(new FullScreenCallback(videoLoader));
                } catch (Exception e) {

                }
            } else if (!TikTikvideoAppController.categoryVideosLoaded) {
                // With the full-screen list present, the category lists are loaded next, and then
                // the stored list is shown.
                new VideoLoader(activity.activity, new CategoriesLoadedCallback(this)).loadStatusVideos();
            } else {
                // All lists are present, so the stored list is shown again at once.
                activity.mainLayout.setVisibility(View.VISIBLE);
                activity.noInternetLayout.setVisibility(View.GONE);
                activity.loadVideos(videos, false);
            }
        }

        /**
         * Runs after loadStatusVideos reports completion and refills the grid with the list the
         * retry listener kept.
         */
        static class CategoriesLoadedCallback implements VideoLoader.OnVideosLoadedListener {
            private final RetryClickListener listener;

            CategoriesLoadedCallback(RetryClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onVideosLoaded() {
                listener.activity.loadVideos(listener.videos, false);
                listener.activity.mainLayout.setVisibility(View.VISIBLE);
                listener.activity.noInternetLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Runs after the full-screen request completes and refills the grid with the full-screen
         * list, whichever list the retry listener kept.
         */
        static class FullScreenLoadedCallback implements VideoLoader.OnVideosLoadedListener {
            private final RetryClickListener listener;

            FullScreenLoadedCallback(RetryClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onVideosLoaded() {

                listener.activity.loadVideos(TikTikVideoStatusSplashActivity.fullScreenVideos, false);
                listener.activity.mainLayout.setVisibility(View.VISIBLE);
                listener.activity.noInternetLayout.setVisibility(View.GONE);
            }
        }
    }
}
