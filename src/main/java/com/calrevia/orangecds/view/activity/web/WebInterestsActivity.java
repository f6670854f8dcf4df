/*
 * Shows an invitation web page in an X5 WebView and links it to native sharing. initData installs
 * the WebView clients and the "QAObject" JavaScript bridge, then loads the invite URL with the
 * stored token. Page scripts call the bridge to check the token or to hand over share data. The
 * bridge stores that data in shareBaseModel or shareImageModel and opens a share dialog or a
 * poster dialog on the UI thread. Taps in those dialogs come back into onWidgetClick, which checks
 * that the target app is installed and then shares through the UMeng API, copies text, saves a
 * poster or asks the page to generate one.
 */
package com.calrevia.orangecds.view.activity.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.http.cn.download.ImageDownloader;
import com.r.mvp.cn.presenter.Presenter;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ShareBaseModel;
import com.calrevia.orangecds.model.ShareImageModel;
import com.calrevia.orangecds.utils.ClickUtils;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.LogUtil;
import com.calrevia.orangecds.utils.ResourcesUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.utils.Utils;
import com.calrevia.orangecds.view.activity.HomeActivity;
import com.calrevia.orangecds.view.fragment.BottomShareInvitePosterDialogFragment;
import com.calrevia.orangecds.view.widget.X5WebView;
import com.calrevia.orangecds.view.widget.dialog.ShareDialog;

import java.io.File;
import java.util.List;

public class WebInterestsActivity extends BaseActivity {
    /**
     * Has a single %1$s slot that initData fills with the current token. Its host is also the
     * reference that isInviteHost compares against.
     */
    private static final String INVITE_URL = "https://m.invite-center.example/personalCenter/invitation?csyaos=2&csyat=%1$s";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.webView)
    X5WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_loading_view)
    LinearLayoutCompat llLoadingView;
    @BindView(R.id.ll_error_view)
    LinearLayoutCompat llErrorView;

    /**
     * Each dialog field is dismissed and set to null before it is replaced or after it is used, so
     * at most one dialog of each kind is open.
     */
    private ShareDialog shareDialog;
    private BottomShareInvitePosterDialogFragment posterDialog;
	/**
	 * Set from bridge calls and read later by click handlers. shareProject dereferences
	 * shareBaseModel, so inviteShare must have parsed a model first.
	 */
	private ShareBaseModel shareBaseModel;
	private ShareImageModel shareImageModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_page;
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.color_white)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setupWebView();
        // setupWebView must run first so the bridge and the clients are in place for the first
        // page load.
        mWebView.loadUrl(String.format(INVITE_URL, InfoConst.getToken()));
    }

    /**
     * Accepts only https URLs whose host equals the template's host, ignoring case. For example,
     * an http link to the same host returns false, and so does null. The template is parsed again
     * on every call.
     */
    private boolean isInviteHost(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String baseHost = Uri.parse(INVITE_URL).getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && baseHost != null && baseHost.equalsIgnoreCase(uri.getHost());
    }

    @Override
    protected void initListener() {

    }

    private void setupWebView() {
        // 与js交互
        mWebView.addJavascriptInterface(new WebPageJSInterface(), "QAObject");
        //设置WebViewClient类
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(chromeClient);
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            LogUtil.error("------WebView --- onReceivedError = " + webResourceError.getErrorCode());
            // Only these three error codes bring up the error view. All other load errors are just
            // logged.
            if (webResourceError.getErrorCode() == -2
                    || webResourceError.getErrorCode() == -6
                    || webResourceError.getErrorCode() == -8) {
                if (llErrorView.getVisibility() != View.VISIBLE) {
                    llErrorView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            LogUtil.error("------WebView --- onReceivedHttpError = " + webResourceResponse.getStatusCode());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            LogUtil.error("------WebView --- shouldOverrideUrlLoading url: " + s);
            // Only the invite host stays in this bridged view; any other link opens in the browser.
            if (isInviteHost(s)) {
                webView.loadUrl(s);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)).addCategory(Intent.CATEGORY_BROWSABLE));
                } catch (Exception e) {
                }
            }
            // Always returning true tells the WebView that the app handled the URL. In-host URLs
            // still open in place through the explicit loadUrl above. If startActivity throws, for
            // example because no app can open the link, the exception is caught and the link is
            // dropped.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any SSL error cancels the load instead of proceeding.
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.error("------WebPageActivity--onPageFinished()---url: " + url);
            // The error view is hidden only when NetworkUtils.isConnected() is true. The loading view is
            // hidden on the first finished page and is not shown again here.
            if (llErrorView.getVisibility() == View.VISIBLE && NetworkUtils.isConnected()) {
                llErrorView.setVisibility(View.GONE);
            }
            if (llLoadingView.getVisibility() == View.VISIBLE) {
                llLoadingView.setVisibility(View.GONE);
            }
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden and reset to 0, so the next load starts from empty. Any
            // lower value makes it visible again.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                mProgressBar.setProgress(0);
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);//设置进度值
            }

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtil.error("------WebPageActivity--onReceivedTitle()---: " + title);
            // The toolbar always shows the title of the page that is currently loaded.
            toolbarTitle.setText(title);
        }
    };

    /**
     * Only toolbar_left is bound by the annotation. The other ids reach this method because the
     * share dialog and the poster dialog are built with this::onWidgetClick as their click
     * handler.
     */
    @OnClick({R.id.toolbar_left})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                goBackOrFinish();
                break;

            case R.id.tv_share_friends:
            case R.id.tv_share_wechat:
                // Both WeChat targets need the WeChat app installed. The Weibo case below has no
                // install check.
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    Toast.makeText(context, "您还没安装微信！", Toast.LENGTH_SHORT).show();
                    return;
                }
                shareProject(view);
                break;
            case R.id.tv_share_qq:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    Toast.makeText(context, "您还没安装QQ！", Toast.LENGTH_SHORT).show();
                    return;
                }
                shareProject(view);
                break;
            case R.id.tv_share_weibo:
                shareProject(view);
                break;
            case R.id.tv_share_url:
                // Does nothing until inviteShare has parsed a model.
                if (EmptyUtil.isEmpty(shareBaseModel)) {
                    return;
                }
                ClipboardUtils.copyText(shareBaseModel.getInviteText());
                Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
                if (shareDialog != null) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }
                break;
            case R.id.tv_share_poster:
                if (shareDialog != null) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }
                // requestPoster calls evaluateJavascript, which is posted to the UI thread. When
                // this already runs on the UI thread, runOnUiThread runs it at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestPoster();
                    }
                });
                break;
			//海报保存到本地相册
			case R.id.tv_shareposter_download:
				// Without the permission this only calls requestSDCardTask and returns, so the
				// user must tap again to save.
				if (!hasSdCardPermission()) {
					requestSDCardTask();
					return;
				}
				// The download button's tag is read as a String URL, while the poster share
				// buttons' tags are cast to a Bitmap. A null tag means no poster is ready.
				if (view.getTag() == null) {
					Toast.makeText(context, "海报加载失败，请重新生成！", Toast.LENGTH_SHORT).show();
					return;
				} else {
					String filePath;
					filePath = (String) view.getTag();
					savePoster(filePath);
				}
				// The poster dialog is closed only after a download has started.
				if (posterDialog != null) {
					posterDialog.dismiss();
					posterDialog = null;
				}
				break;
			case R.id.tv_shareposter_weibo:
				if (view.getTag() == null) {
					Toast.makeText(context, "海报加载失败，请重新生成！", Toast.LENGTH_SHORT).show();
					return;
				}
				sharePoster(view, (Bitmap) view.getTag());
				break;
			case R.id.tv_shareposter_qq:
				if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
					Toast.makeText(context, "您还没安装QQ！", Toast.LENGTH_SHORT).show();
					return;
				}
				if (view.getTag() == null) {
					Toast.makeText(context, "海报加载失败，请重新生成！", Toast.LENGTH_SHORT).show();
					return;
				}
				sharePoster(view, (Bitmap) view.getTag());
				break;
			case R.id.tv_shareposter_wechat:
			case R.id.tv_shareposter_friends:
				if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
					Toast.makeText(context, "您还没安装微信！", Toast.LENGTH_SHORT).show();
					return;
				}
				if (view.getTag() == null) {
					Toast.makeText(context, "海报加载失败，请重新生成！", Toast.LENGTH_SHORT).show();
					return;
				}
				sharePoster(view, (Bitmap) view.getTag());
				break;
        }
    }


    /**
     * Steps back through the WebView history first and finishes the activity only when no history
     * is left, so the toolbar button and the system back key behave the same.
     */
    private void goBackOrFinish() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    // 返回上一页
    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

	/**
	 * Downloads into a PosterGallery folder under the public Pictures directory. The listener
	 * posts every toast through runOnUiThread, so it does not depend on the thread the downloader
	 * calls back on.
	 */
	private void savePoster(String fileUrl) {
		ImageDownloader.getInstance().download(fileUrl, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/PosterGallery/", new ImageDownloader.DownloadListener() {
			@Override
			public void onFailure() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, "下载失败，请检查网络重试！", Toast.LENGTH_SHORT).show();
					}
				});
			}
			@Override
			public void onProgress(int i) {
			}
			@Override
			public void onSuccess(final File file) {
				// A null file ends the download silently, with no toast.
				if (file == null) {
					return;
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The media-scanner broadcast with a file URI lets the gallery list the
						// new image.
						Utils.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
						Toast.makeText(activity, "图片已保存至相册", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

    @Override
    protected void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
            // resumeTimers and pauseTimers follow the activity's lifecycle, so page timers stop
            // while the activity is paused.
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    /**
     * Its methods are called from page scripts and are not assumed to run on the UI thread, so
     * each UI or WebView step is posted with runOnUiThread.
     */
    private class WebPageJSInterface {
        @JavascriptInterface
        public void needToKen(int actionType, String token) {
            LogUtil.error("WebView------needToKen = errorCode " + actionType);
            // H5回报当前token无效时退出登录
            if (actionType == -1 || actionType == 101) {
                // Logs out only when the page reports the same non-empty token that is stored now.
                // A different or empty token skips this and takes the normal path below.
                if (!StringUtils.isEmpty(token) && StringUtils.equalsContent(InfoConst.getToken(), token)) {
                    HomeActivity.requestLogout(false);
                    InfoConst.navigateToLogin("e01c12e8-3281-11ea-b2c1-00163e0a6a0c");
                    return;
                }
            }
            // 当前有用户信息以后，才是已经登录
            if (InfoConst.getCurrentUser() != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checks the URL again when the runnable runs, because the page may have
                        // moved off the invite host since the call.
                        if (mWebView == null || !isInviteHost(mWebView.getUrl())) {
                            return;
                        }
                        LogUtil.error("WebView------needToKen = receiveToken");
                        // The stored token is placed inside a single-quoted JavaScript string
                        // literal passed to receiveToken. The returned value is only logged.
                        mWebView.evaluateJavascript("javascript:receiveToken('" + InfoConst.getToken() + "')", new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object o) {
                                logValue((String) o);
                            }
                            public void logValue(String string) {
                                LogUtil.error("HTMLFunction 加载完成 = " + string);
                            }
                        });
                    }
                });
            } else {
                InfoConst.navigateToLogin("e01c12e8-3281-11ea-b2c1-00163e0a6a0c");
            }
        }

        // 分享文本
        @JavascriptInterface
        public void inviteShare(String json) {
            LogUtil.error("---inviteShare = " + json);
            // A call that ClickUtils.isFastClick reports as too quick is ignored.
            if (ClickUtils.isFastClick()) {
                return;
            }
            boolean flag = false;
            try {
                // If parsing throws, the earlier shareBaseModel stays in place and no dialog
                // opens.
                shareBaseModel = GsonUtils.fromJson(json, ShareBaseModel.class);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!flag) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                        shareDialog = null;
                    }
                    // Every button in the dialog sends its tap back to onWidgetClick.
                    shareDialog = new ShareDialog(WebInterestsActivity.this, WebInterestsActivity.this::onWidgetClick, 1);
                    shareDialog.show();
                }
            });
        }

        // 分享图片
        @JavascriptInterface
        public void inviteShareImage(String json) {
            LogUtil.error("------inviteShareImage: " + json);
            if (ClickUtils.isFastClick()) {
                return;
            }
            boolean flag = false;
            try {
                shareImageModel = GsonUtils.fromJson(json, ShareImageModel.class);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!flag) {
                return;
            }
            // showPosterDialog reads the shareImageModel that was just assigned.
            runOnUiThread(() -> showPosterDialog());
        }
    }

    private void showPosterDialog() {
        // An empty model ends the call before any dialog is created or dismissed.
        if (EmptyUtil.isEmpty(shareImageModel)) {
            return;
        }
        if (posterDialog != null) {
            posterDialog.dismiss();
            posterDialog = null;
        }
        // The poster dialog gets the canvas image URL and sends its button taps back to
        // onWidgetClick. It is shown under a tag built from simpleName.
        posterDialog = new BottomShareInvitePosterDialogFragment(this, this::onWidgetClick, shareImageModel.getCanvasImageUrl());
        posterDialog.show(activity.getSupportFragmentManager(), simpleName + "SharePoster");
    }

    /**
     * 调H5生成分享图
     */
    private void requestPoster() {
        // Only asks the page script to run generatePoster. The returned value is only logged.
        mWebView.evaluateJavascript("javascript:generatePoster()", new ValueCallback() {
            @Override
            public void onReceiveValue(Object o) {
                logValue((String) o);
            }
            public void logValue(String string) {
                LogUtil.error("--------callPosterToH5 ----value: " + string);
            }
        });
    }

	/**
	 * 创建文件夹
	 */
	@SuppressLint("MissingPermission")
	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		// Only this request code creates the app directories. Other granted requests are ignored.
		if (100 == requestCode) {
			ResourcesUtils.createAppDirs();
		}
	}


	public void shareProject(View view) {
		if (shareDialog != null) {
			shareDialog.dismiss();
			shareDialog = null;
		}
		// Builds a web link share from shareBaseModel. A null title or detail becomes an empty
		// string, and the thumbnail is always the fixed bg_invite_share drawable.
		UMWeb umWeb = new UMWeb(shareBaseModel.getShareLink());
		umWeb.setTitle(StringUtils.nullToEmpty(shareBaseModel.getTitle()));
		umWeb.setThumb(new UMImage(context, R.drawable.bg_invite_share));
		umWeb.setDescription(StringUtils.nullToEmpty(shareBaseModel.getDetail()));
		SHARE_MEDIA media = null;
		// The tapped button picks the platform: tv_share_wechat gives WEIXIN, tv_share_friends
		// gives WEIXIN_CIRCLE, tv_share_weibo gives SINA and tv_share_qq gives QQ.
		if (view.getId() == R.id.tv_share_wechat) {
			media = SHARE_MEDIA.WEIXIN;
		} else if (view.getId() == R.id.tv_share_friends) {
			media = SHARE_MEDIA.WEIXIN_CIRCLE;
		} else if (view.getId() == R.id.tv_share_weibo) {
			media = SHARE_MEDIA.SINA;
		} else if (view.getId() == R.id.tv_share_qq) {
			media = SHARE_MEDIA.QQ;
		}
		// Every callback is empty, so the share result is neither reported nor logged.
		new ShareAction(this)
				.setPlatform(media)
				.withMedia(umWeb)
				.setCallback(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA platform) {
					}
					@Override
					public void onResult(SHARE_MEDIA platform) {
					}
					@Override
					public void onCancel(SHARE_MEDIA platform) {
					}
					@Override
					public void onError(SHARE_MEDIA platform, Throwable t) {
					}
				})
				.share();
	}

	/**
	 * 分享海报
	 */
	public void sharePoster(View view, Bitmap bitmap) {
		if (posterDialog != null) {
			posterDialog.dismiss();
			posterDialog = null;
		}
		// The same bitmap is used as both the shared image and its thumbnail.
		UMImage image = new UMImage(this, bitmap);
		image.setThumb(new UMImage(context, bitmap));
		SHARE_MEDIA media = null;
		// Same mapping as in shareProject, but keyed on the poster dialog's button ids.
		if (view.getId() == R.id.tv_shareposter_wechat) {
			media = SHARE_MEDIA.WEIXIN;
		} else if (view.getId() == R.id.tv_shareposter_friends) {
			media = SHARE_MEDIA.WEIXIN_CIRCLE;
		} else if (view.getId() == R.id.tv_shareposter_weibo) {
			media = SHARE_MEDIA.SINA;
		} else if (view.getId() == R.id.tv_shareposter_qq) {
			media = SHARE_MEDIA.QQ;
		}
		// These callbacks only log the share outcome. No state changes afterwards.
		new ShareAction(this)
				.setPlatform(media)
				.withMedia(image)
				.setCallback(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA platform) {
						LogUtil.error("------onStart");
					}
					@Override
					public void onResult(SHARE_MEDIA platform) {
						LogUtil.error("------onResult");
					}
					@Override
					public void onCancel(SHARE_MEDIA platform) {
						LogUtil.error("------onCancel");
					}
					@Override
					public void onError(SHARE_MEDIA platform, Throwable t) {
						LogUtil.error("------onError: " + t.getMessage());
					}
				})
				.share();
	}
}
