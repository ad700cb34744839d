/*
 * Runs a search screen that takes a query from the keyboard's search action, a tap on a hot-search
 * row, or a spoken phrase, and routes each one through search(). initListener asks the presenter
 * for the hot-search list and for a search URL template; their replies fill the adapter and the
 * url field. search() opens any text starting with "http" directly in WebActivity. Other text is
 * placed into the template, and until the template arrives such queries do nothing. Voice input
 * needs the RECORD_AUDIO permission, and loadData must build the recognition listener before it
 * creates the recognizer that uses it.
 */
package com.telvilor.jztq.ui.activity.search;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.HotSearchBean;
import com.telvilor.jztq.bean.SearchURLBean;
import com.telvilor.jztq.ui.activity.WebActivity;
import com.telvilor.jztq.ui.adapter.search.SearchAdapter;
import com.telvilor.jztq.ui.base.BaseFragment;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

public class SearchFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SearchAdapter searchAdapter;
    private LinearLayoutManager linearLayoutManager;
    private EditText search_et;
    private RecognitionListener listener;
    private SpeechRecognizer speechRecognizer;
    private Intent recognizerIntent;
    private ImageView voice;
    /**
     * Search page template with a "#{searchKeyword}" placeholder. It stays null until searchURL
     * delivers it.
     */
    private String url;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void initView(View view) {
        recyclerView = findViewById(R.id.recyclerView);
        search_et = findViewById(R.id.search_et);
        voice = findViewById(R.id.voice);
    }

    @Override
    public void loadData() {
        searchAdapter = new SearchAdapter(mContext);
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(searchAdapter);
        // The search IME action, together with a plain text class without the multi-line flag,
        // makes the keyboard show a search key that the editor listener below handles.
        search_et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search_et.setInputType(EditorInfo.TYPE_CLASS_TEXT);

        // The order matters because initSpeechRecognizer passes the current listener field, which
        // would still be null if it ran first.
        initRecognitionListener();
        initSpeechRecognizer();
    }

    @Override
    public void initListener() {
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other actions return false, so the default handling of the field still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 处理搜索动作
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before search() possibly opens WebActivity.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    search(search_et.getText().toString().trim());
                    return true; // 表示事件已经被处理
                }
                return false;
            }
        });
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 请求麦克风权限
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 is the value onRequestPermissionsResult checks before it
                    // starts listening.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    startListening();
                }
            }
        });
        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, String title) {
                search(title);
            }
        });

        presenter.hotSearch();
        presenter.searchURL();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a first grant result of granted starts recognition. Any other
        // outcome, including an empty result array from a cancelled dialog, shows the denial
        // toast, offset 300 px upward from center.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 检查是否获得麦克风权限
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 用户同意了权限请求，开始语音识别
            startListening();
        } else {
            // 用户拒绝了权限请求
            Toast toast = Toast.makeText(mContext, "麦克风权限被拒绝", Toast.LENGTH_SHORT);
            // 将Toast位置设置为中央
            toast.setGravity(Gravity.CENTER, 0, -300); // 第二个参数和第三个参数分别是x和y轴的偏移量
            toast.show();
        }
    }

    @Override
    public void searchURL(SearchURLBean bean) {
        // Only the template is stored here. No UI is touched, so this callback needs no UI-thread
        // hop.
        url = bean.getData().getUrl();
    }

    @Override
    public void hotSearch(HotSearchBean bean) {
        // The hot-search reply may arrive off the main thread, so the adapter update is posted to
        // the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                searchAdapter.setList(bean.getData().getList());
                searchAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initSpeechRecognizer() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
        speechRecognizer.setRecognitionListener(listener);
    }

    public void startListening() {
        // If no recognition service exists on the device, the user gets a toast instead of a
        // failed startListening call.
        if (SpeechRecognizer.isRecognitionAvailable(mContext)) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // The spoken language follows the device locale as a BCP 47 tag, for example "zh-CN".
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
            speechRecognizer.startListening(intent);
        } else {
            ToastUtil.showMessage("该设备不支持语音输入");
        }
    }

    private void initRecognitionListener() {
        listener = new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
                Log.d("Speech", "准备就绪");
            }

            @Override
            public void onBeginningOfSpeech() {
                Log.d("Speech", "开始说话");
            }

            @Override
            public void onRmsChanged(float rmsdB) {
                // 音量变化
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
                // 音频缓冲区数据
            }

            @Override
            public void onEndOfSpeech() {
            }

            // Errors are only logged by their numeric code. Listening is not restarted, and the
            // user sees no message.
            @Override
            public void onError(int error) {
                // 记录错误代码
                Log.d("Speech", error + "");
            }

            @Override
            public void onResults(Bundle results) {
                // The recognizer orders candidate phrases from most to least likely, so the first
                // one is used.
                ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // matches包含语音识别的文本结果
                if (matches != null && !matches.isEmpty()) {
                    String recognizedText = matches.get(0);
                    // 将识别到的文本填入输入框后进行搜索
                    search_et.setText(recognizedText);
                    // The query is read back from the field, so the spoken text goes through the
                    // same trim and search path as typed text.
                    search(search_et.getText().toString().trim());
                    Log.d("Speech", "识别结果: " + recognizedText);
                }
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
                // partialResults包含部分语音识别结果，可用于实时反馈
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
                // 事件回调，用于处理自定义语音识别引擎事件
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before loadData has created the recognizer. Destroying
        // it releases the recognition service binding.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
    }

    private void search(String title) {
        title = StringUtils.cleanEmpty(title);
        // The prefix check catches both http and https input, which opens as a page instead of
        // being searched for.
        if (title.startsWith("http")) {
            Map<String, String> map = new HashMap<>();
            map.put("code", "1");
            map.put("url", title);
            goActivity(WebActivity.class, map);
            return;
        }
        if (!StringUtils.isEmpty(url)) {
            // The escaped braces match the literal placeholder, and every occurrence is replaced.
            // quoteReplacement keeps "$" or "\" in the query literal, so "a$1" is not read as a
            // group reference. The text goes in as is, without URL encoding.
            String href = url.replaceAll("#\\{searchKeyword\\}", Matcher.quoteReplacement(title));
            Map<String, String> map = new HashMap<>();
            map.put("code", "1");
            map.put("url", href);
            goActivity(WebActivity.class, map);
        }
    }

}
