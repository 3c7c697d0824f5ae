/*
 * Builds a grid of videos from a bundled XML asset and opens a player activity when one is tapped,
 * sometimes after an interstitial ad. onCreateView sets up the grid and a progress dialog, then
 * showVideo parses each video element into a VideoDetails, derives a thumbnail address from its id
 * and binds the list to VideoCustomAdapter. A tap goes through openVideo, which builds the player
 * Intent and either starts it at once or hands it to showFacebookInterstitial. Each ad outcome
 * that the listeners handle ends by calling intentAfterInterstitial, so the tap still reaches the
 * player.
 */
package com.belrilor.hindivideosongs70s90s00s;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Tab3 extends Fragment {
    /**
     * Checked in onAdLoaded: when false, a loaded interstitial is destroyed unshown and the player
     * opens directly.
     */
    public boolean canLoadInterstitial = true;
    /**
     * Backing list shared by reference with the adapter and read by openVideo through grid
     * position; it is filled by showVideo.
     */
    ArrayList<VideoDetails> arrayList;
    String title;
    String id, desc;
    VideoCustomAdapter videoCustomAdapter;
    GridView gridView;
    AlertDialog.Builder builder;
    YoutubePlayerActivity youtubePlayerActivity;
    View view;
    /**
     * Shown while an ad loads; the ad callbacks dismiss it before starting the player.
     */
    ProgressDialog progressDialog;

    /**
     * Counts taps for the life of this fragment instance; openVideo uses its value and parity to
     * decide when an ad comes first.
     */
    int adsCounter = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tab3, container, false);

        builder = new AlertDialog.Builder(getActivity());

        gridView = view.findViewById(R.id.grid_video);
        arrayList = new ArrayList<VideoDetails>();
        youtubePlayerActivity = new YoutubePlayerActivity();
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Ads Loading...");

        // Parsing runs synchronously during view creation, so the grid already has its entries
        // when the view is returned.
        showVideo();

        return view;
    }


    /**
     * Reads every video element of the asset page_three_video.xml into arrayList. Any exception,
     * including a missing child tag, is caught and printed, so entries parsed before the failure
     * stay in the grid and later ones are skipped.
     */
    public void showVideo() {
        try {

            DocumentBuilder dBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document doc = dBuilder.parse(getActivity().getAssets().open("page_three_video.xml"));

            // Merges adjacent text nodes so that the first child read by getStringFromElement
            // holds the element's whole text.
            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("video");

            for (int i = 0; i < nList.getLength(); i++) {
                VideoDetails videoDetails = new VideoDetails();

                Node nNode = nList.item(i);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {

                    Element eElement = (Element) nNode;

                    id = getStringFromElement("id", eElement);
                    videoDetails.setVideoID(id);

                    title = getStringFromElement("title", eElement);
                    videoDetails.setTitle(title);

                    desc = getStringFromElement("desc", eElement);
                    videoDetails.setDesc(desc);

                    // The thumbnail address is the id placed into a fixed image path, so each
                    // entry in the XML needs only an id, title and desc.
                    String  finalThumbnail = "https://img.youtube.com/vi/" + id + "/hqdefault.jpg";
                    System.out.println("ID :"+id+"\nThumbnail :"+finalThumbnail);

                    videoDetails.setThumbnail(finalThumbnail);

                    // Stores the index in the parsed list, which openVideo later sends to the
                    // player as video_position.
                    videoDetails.setVideoCount(i);

                    arrayList.add(videoDetails);

                    // The adapter and click listener are replaced for each parsed entry; the last
                    // assignment, holding the full list, is the one that stays.
                    videoCustomAdapter = new VideoCustomAdapter(getContext(), arrayList);
                    gridView.setAdapter(videoCustomAdapter);

                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View v,
                                                int position, long id) {
                            // The adapter's getItemId always returns 0, so only position
                            // identifies the tapped video.
                            openVideo(position, id);
                        }
                    });
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the player Intent from the tapped entry and routes it through the ad counter. Trace:
     * taps 1 and 3 start the player directly, taps 2 and 4 go through showFacebookInterstitial
     * first, because the counter must be above 1 and even.
     */
    public final void openVideo(int pos, long id) {
        int videoCount = arrayList.get(pos).getVideoCount();

        Intent intent = new Intent(getActivity(), YoutubePlayerActivity.class);
        intent.putExtra("video_id", arrayList.get(pos).getVideoID());
        intent.putExtra("video_position", videoCount);
        intent.putExtra("video_description", arrayList.get(pos).getDesc());
        intent.putExtra("video_title", arrayList.get(pos).getTitle());
        // The whole list travels with the Intent under key arr, beside the tapped video's own
        // fields.
        intent.putExtra("arr", arrayList);
        System.out.println("Set Array list :"+arrayList);

        // Show an interstitial on every second click
        adsCounter++;
        if(adsCounter > 1) {
            if (adsCounter % 2 == 0) {
                showFacebookInterstitial(intent);
            } else {
                intentAfterInterstitial(intent);
            }
        }else {
            intentAfterInterstitial(intent);
        }
    }


    /**
     * Returns the text of the first child of the first descendant with the given tag. If the tag
     * is absent or has no children, item(0) gives null and the next dereference throws, which the
     * catch in showVideo absorbs.
     */
    private static String getStringFromElement(String tag, Element element) {

        Node subElement = element.getElementsByTagName(tag).item(0);
        Node dataNode = subElement.getChildNodes().item(0);

        return dataNode.getNodeValue();
    }

    /**
     * Returns true whenever the system reports any active network; it does not test whether that
     * network carries traffic.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows a one-button alert; the positive callback only defers to the superclass handler.
     */
    public void openDialog(Context context) {
        new MaterialDialog.Builder(context)
                .title("Alert")
                .content("No Internet Connection !")
                .positiveText("Ok")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                    }
                })
                .show();
    }

    /**
     * Loads an interstitial and, on each outcome the listener handles, ends by starting the given
     * player Intent. The progress dialog is shown first, and the listener closes it after a
     * dismissal, after a skipped display in onAdLoaded and along the fallback chain in onError.
     */
    public void showFacebookInterstitial(final Intent intent) {
        progressDialog.show();
        System.out.println("facebook call");

        try {
            final InterstitialAd interstitialAd = new InterstitialAd(getContext(), Constants.FB_INTERSTITIAL_ID);
            final InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Each call creates its own ad object, so it is destroyed here once the user
                    // has closed it.
                    interstitialAd.destroy();
                    progressDialog.dismiss();
                    intentAfterInterstitial(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Fall back to a StartApp interstitial
                    System.out.println("OnError*****************");
                    interstitialAd.destroy();
                    // The fallback needs its own load-then-show sequence: showAd is only called
                    // from onReceiveAd, and both its hidden and not-displayed outcomes continue to
                    // the player.
                    final StartAppAd startAppAd = new StartAppAd(getContext());
                    startAppAd.loadAd(new AdEventListener() {
                        @Override
                        public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                            System.out.println("onReceiveAd***********");
                            startAppAd.showAd(new AdDisplayListener() {
                                @Override
                                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                                    progressDialog.dismiss();
                                    intentAfterInterstitial(intent);
                                }

                                @Override
                                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                                }

                                @Override
                                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                                }

                                @Override
                                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                                    progressDialog.dismiss();
                                    intentAfterInterstitial(intent);
                                }
                            });
                        }

                        @Override
                        public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                            System.out.println("onFailedToReceiveAd***********");
                            progressDialog.dismiss();
                            intentAfterInterstitial(intent);
                        }
                    });
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Both the loaded state and the public flag must hold; otherwise the ad is
                    // released and the player opens without an ad.
                    if (interstitialAd.isAdLoaded() && canLoadInterstitial) {
                        interstitialAd.show();
                    } else {
                        interstitialAd.destroy();
                        progressDialog.dismiss();
                        intentAfterInterstitial(intent);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            }).build();
            // A placement id equal to NA skips loading entirely and opens the player right away.
            if (interstitialAd.getPlacementId().equals("NA")) {
                progressDialog.dismiss();
                intentAfterInterstitial(intent);
            } else {
                interstitialAd.loadAd(loadAdConfig);
            }
        } catch (Exception e) {
            // If building or loading throws, the player still opens, so the tap is not lost.
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }
    }

    /**
     * Common exit for openVideo and every ad callback that finishes the flow.
     */
    public void intentAfterInterstitial(Intent intent) {
        startActivity(intent);
    }


}
