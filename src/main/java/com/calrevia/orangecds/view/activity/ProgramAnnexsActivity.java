/*
 * Lists the attached files of a program passed in by intent and lets the user download each file
 * or open a copy already saved. initView reads the bean, and initData fills in missing safe ids
 * and builds the list adapter with onWidgetClick as its click callback. A tap on a file's label
 * acts according to the label's current text. It either opens the local file, ignores the tap, or
 * starts downloadFile on a background thread. That thread reports through updateButtonState to a
 * Handler, which changes the label on the main thread. onDestroy clears the handler, so results
 * arriving after that are dropped.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.model.ProgramInfosBean;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.FileUtil;
import com.calrevia.orangecds.utils.ResourcesUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.ProjectInfoFileAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ProgramAnnexsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.rv_files)
    RecyclerView mRvFiles;
    /**
     * Created only once and then reused if initData runs again.
     */
    private ProjectInfoFileAdapter fileAdapter;
    private ProgramInfosBean programInfo;
    //http请求句柄，用于请求中断
    private com.r.http.cn.RequestManager requestHandle = null;
    /**
     * Replaced by the bean's file list in initData; the adapter displays exactly this list.
     */
    private List<FileInfoBean> fileList = new ArrayList<>();

    /**
     * The bean is stored as an extra and read back with getSerializableExtra, so ProgramInfosBean
     * must be Serializable.
     */
    public static void start3(Context context, ProgramInfosBean programInfo) {
        Intent intent = new Intent(context, ProgramAnnexsActivity.class);
        intent.putExtra("ProgramInfosBean", programInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_programannexs;
    }

    @Override
    protected void initView() {
        // Without the extra, programInfo stays null and initData closes the screen.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ProgramInfosBean")) {
            programInfo = (ProgramInfosBean) getIntent().getSerializableExtra("ProgramInfosBean");
        }

    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText("方案附件");
        // The toolbar is already set up, but with no bean there is nothing to list, so the screen
        // closes.
        if (programInfo == null) {
            finish();
            return;
        }
        requestHandle = com.r.http.cn.RequestManager.getInstance();
        mRvFiles.setLayoutManager(new LinearLayoutManager(this));
        fileList = programInfo.getFileList();
        if (fileList != null && fileList.size() > 0) {
            for (int i = 0; i < fileList.size(); i++) {
                // A file with an empty safe id takes its file number instead, so the empty-id
                // check in onWidgetClick passes for it; for example, safe id "" with file number
                // "7" becomes "7".
                if (StringUtils.isEmpty(fileList.get(i).getSafeId())) {
                    fileList.get(i).setSafeId(fileList.get(i).getFileNumber());
                }
            }
        }
        if (fileAdapter == null) {
            // The callback routes adapter label taps into onWidgetClick; the meaning of the third
            // argument is defined by the adapter.
            fileAdapter = new ProjectInfoFileAdapter(fileList, this::onWidgetClick, 2);
        }
        mRvFiles.setAdapter(fileAdapter);
    }


    @OnClick(R.id.ib_left)
    @Override
    protected void onWidgetClick(View v) {
        // ib_left arrives through @OnClick, while tv_filedownload arrives through the adapter
        // callback.
        switch (v.getId()) {
            case R.id.ib_left: {
                finish();
                break;
            }
            case R.id.tv_filedownload: {
                // Without storage permission the tap only requests it, so the user has to tap
                // again after granting it.
                if (!hasSdCardPermission()) {
                    requestSDCardTask();
                } else {
                    TextView textViewDown = (TextView) v;
                    // The tapped label is expected to carry its FileInfoBean as a tag; without one
                    // the tap is ignored.
                    FileInfoBean fileInfo = (FileInfoBean) v.getTag();
                    if (fileInfo == null) {
                        return;
                    }
                    if (StringUtils.isEmpty(fileInfo.getSafeId())) {
                        ToastUtils.showShort("文件信息还未缓冲，请检查网络设置！");
                        return;
                    }
                    // The label text works as the download state: open when the file is done,
                    // ignore while downloading or paused, and download after an error or at the
                    // start.
                    if (TextUtils.equals("查看", textViewDown.getText())) {
                        //查看
                        String fileExptend = ResourcesUtils.getFileExtension(fileInfo.getFileName());
                        String fileNameClean = ResourcesUtils.removeFileExtension(fileInfo.getFileName());
                        String fileNameLimited = fileNameClean.length() > 50 ? fileNameClean.substring(0, 50) : fileNameClean;
                        // Local name = base name cut to 50 characters, then login id, then file
                        // number, then the extension; for example "report.pdf", login "u1" and
                        // number "9" give "reportu19.pdf". This must match the name built in the
                        // download branch.
                        String realFileName = fileNameLimited + InfoConst.getLoginId() + fileInfo.getFileNumber() + "." + fileExptend;
                        Intent intent = FileUtil.openFile(ResourcesUtils.getOtherDir() + realFileName);
                        // The activity starts only if openFile returns an intent.
                        if (intent != null) {
                            startActivity(intent);
                        }
                    } else if (TextUtils.equals("下载中", textViewDown.getText())) {
                        //文件正在下载中，无需反映
                        return;
                    } else if (TextUtils.equals("暂停", textViewDown.getText())) {
                        return;
                    } else if (TextUtils.equals("下载出错", textViewDown.getText()) || TextUtils.equals("下载", textViewDown.getText())) {
                        //下载
                        ToastUtils.showShort("文件开始下载...");
                        // The label changes to downloading first, so further taps fall into the
                        // ignore branch while the thread runs.
                        textViewDown.setText("下载中");
                        // The file number is sent as a query parameter to select which file to
                        // download.
                        String serverURL = "https://app.vendor.example/mobileapp/w/scheme/open/downloadSchemeFile.do?fileNumber=" + fileInfo.getFileNumber();
                        String fileExptend = ResourcesUtils.getFileExtension(fileInfo.getFileName());
                        String fileNameClean = ResourcesUtils.removeFileExtension(fileInfo.getFileName());
                        String fileNameLimited = fileNameClean.length() > 50 ? fileNameClean.substring(0, 50) : fileNameClean;
                        String realFileName = fileNameLimited + InfoConst.getLoginId() + fileInfo.getFileNumber() + "." + fileExptend;
                        // The expected size is passed in so an existing file of that size is
                        // reported as done without a new request.
                        downloadFile(textViewDown, serverURL, ResourcesUtils.getOtherDir(), realFileName, fileInfo.getFileSize());
                    }

                }
                break;
            }
        }
    }

    /**
     * Created with the no-argument constructor on the thread that builds the activity, so
     * handleMessage runs there and can change views. what 0 sets the label to its view state and
     * what 1 to its error state; obj is the label.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    if (msg.obj != null) {
                        TextView textView = (TextView) msg.obj;
                        textView.setText("查看");
                    }
                    break;
                }
                case 1: {
                    if (msg.obj != null) {
                        TextView textView = (TextView) msg.obj;
                        textView.setText("下载出错");
                        // This toast follows every failure reported with what 1, including HTTP
                        // errors.
                        ToastUtils.showShort("请开启手机存储权限");
                    }
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        mRvFiles = null;
        // A null handler makes updateButtonState drop results; a download thread that is still
        // running is not stopped.
        handler = null;
        if (requestHandle != null) {
            // Only requests made through the request manager are cancelled; downloadFile uses its
            // own HttpURLConnection.
            requestHandle.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }

    /**
     * Runs on a new thread: it checks the path, checks for an existing file, sends a GET with
     * session headers, copies the body in 1 KB chunks and reports. Every exit reports through
     * updateButtonState, and an exception reports failure.
     */
    public void downloadFile(TextView textViewDown, String serverURL, String storagePath, String filnebName, long length) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                FileOutputStream fos = null;
                try {
                    LogUtils.e("开始下载");
                    File file = new File(storagePath + filnebName);
                    // Rejects names that resolve outside storagePath, such as one containing
                    // "../".
                    if (!isInsideDir(new File(storagePath), file)) {
                        LogUtils.e("文件路径无效");
                        updateButtonState(false, textViewDown);
                        return;
                    }
                    if (file.exists()) {

                        // An existing file of the expected size counts as done; any other size,
                        // for example 1000 bytes on disk when 2048 are expected, is deleted and
                        // fetched again.
                        if (file.length() == length) {
                            LogUtils.e("文件存在 size = size");
                            updateButtonState(true, textViewDown);
                            return;
                        } else {
                            file.delete();
                        }

                    }
                    URL url = new URL(serverURL);
                    LogUtils.e("ServerURL = " + serverURL);
                    connection = (HttpURLConnection) url.openConnection();
                    // Headers carry the session token, the unit type for the current login id and
                    // the API versions; both timeouts are 15 seconds.
                    connection.setRequestProperty("User-agent", "VendorApp/" + InfoConst.systemInfo + " (4)");
                    // 加token
                    connection.setRequestProperty("token", InfoConst.getToken());
                    connection.setRequestProperty("version", "2.0");
                    connection.setRequestProperty("unitType", InfoConst.getUnitType(InfoConst.getLoginId()));
                    connection.setRequestProperty("apiVersion", "2.0");
                    connection.setReadTimeout(15 * 1000);
                    connection.setConnectTimeout(15 * 1000);
                    connection.setRequestProperty("Charset", "UTF-8");
                    // 设置请求方法，不设置则默认为GET
                    connection.setRequestMethod("GET");
                    // Only status 200 continues; any other code, such as 404, reports failure.
                    if (connection.getResponseCode() == 200) {
                        LogUtils.e("下载 返回200");
                        // 获取输入流
                        inputStream = connection.getInputStream();
                    } else {
                        LogUtils.e("下载 返回" + connection.getResponseCode());
                        updateButtonState(false, textViewDown);
                        return;
                    }
                    if (inputStream != null) {
                        // 指定输出流
                        file.createNewFile();
                        fos = new FileOutputStream(file);
                        int len = 0;
                        // 一次读多个字节，1K作为一个缓冲区读取
                        byte[] buffer = new byte[1024];
                        // 开始从服务器的输入流中读取数据，和最下面的 fos.write(buffer,0,len); 写入到本地文件
                        while ((len = inputStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                    }
                    // The stream is flushed and closed before success is reported, so the file is
                    // complete by the time the label shows the view state; closing it again in
                    // finally has no effect.
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                    updateButtonState(true, textViewDown);
                } catch (Exception e) {
                    e.printStackTrace();
                    updateButtonState(false, textViewDown);
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        // Disconnecting releases the connection whatever the outcome.
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }


    private static boolean isInsideDir(File dir, File file) throws IOException {
        // Canonical paths resolve ".." and symbolic links; a failure throws IOException, which the
        // caller's catch reports as a failed download.
        String base = dir.getCanonicalPath();
        // Adding a trailing separator stops "/data/other" from matching "/data/other2/x".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    public void updateButtonState(boolean sucess, TextView textViewDown) {
        // A local copy keeps the null check and the send on the same reference even if onDestroy
        // clears the field in between.
        Handler currentHandler = handler;
        if (currentHandler != null) {
            Message message = new Message();
            if (sucess) {
                message.what = 0;
            } else {
                message.what = 1;
            }
            // The label travels as obj, so the handler updates the view that started this
            // download.
            message.obj = textViewDown;

            currentHandler.sendMessage(message);
        }
    }

}
