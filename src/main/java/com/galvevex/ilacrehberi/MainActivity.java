/*
 * Lets the user pick a letter, loads the drug index page for it in an off-screen WebView, and
 * lists the drug names found there. A button click calls getDetay, whose page-finished hook sends
 * the page HTML through JsBridge.getToken to handler. handleMessage then runs parseHtml, which
 * turns each option element with an address into a row via getTarihDetay and collects that address
 * in arrayIlaclar. Tapping a row starts prokpektus with the address at the same position. One load
 * is allowed per activity instance; later clicks with a letter offer a restart instead.
 */
package com.galvevex.ilacrehberi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.galvevex.ilacrehberi.Models.Tarih;
import com.galvevex.ilacrehberi.Models.TarihDetay;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MainActivity extends AppCompatActivity{
    AlertDialog.Builder builder2;
    tarihAdapter tarihAdapter;

    private Button btnSubmit;
    private Spinner spinner1,spinner2;
    private AdView adView;
    /**
     * Counts button presses with a letter. Only the first loads data; later ones ask the user to
     * restart the activity instead.
     */
    int tıklamaAdet =0;
    ListView listView;
    EditText edittext;
    WebView webView;
    Document document;
    List<TarihDetay> tarihList;
    /**
     * Holds one address per listed row, in the same order as tarihList, because getTarihDetay
     * appends here only when it also returns a row; the row click reads it by position.
     */
    ArrayList<String> arrayIlaclar=new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this,"ca-app-pub-0000000000000000/0000000000");
        adView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        listView=findViewById(R.id.listTarih);
        // Built on the application context and never added to the layout, so it only fetches and
        // runs the page. JavaScript must be on for the call injected in getDetay, and the bridge
        // name "Android" must match the one that script calls.
        webView=new WebView(this.getApplicationContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(),"Android");
        spinner1 = findViewById(R.id.ilaclar);
        Toast.makeText(this, "İlaçların yüklenmesi için lütfen harf seçiniz.", Toast.LENGTH_LONG).show();
        builder2 = new AlertDialog.Builder(this);
        btnSubmit = findViewById(R.id.getirIlac);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An entry of one or two characters counts as a letter; any entry of three or more
                // characters goes to the else branch and only shows a message.
                String harfGetir=String.valueOf(spinner1.getSelectedItem());
                int harfAdediKontrol=harfGetir.length();

                if (harfAdediKontrol <= 2) {
                    tıklamaAdet++;
                    if (tıklamaAdet > 1) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(
                                MainActivity.this);
                        alert.setTitle("İlaç Rehberi");
                        alert.setMessage("Yeni ilaçların güncel bilgilerine ulaşabilmek için lütfen yenileyiniz.");

                        alert.setNeutralButton("YENİLE", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int sayi) {
                                // Finishing and relaunching with the same intent gives a fresh
                                // instance, with the counter back at zero and an empty address
                                // list.
                                finish();
                                Intent intent = getIntent();
                                startActivity(intent);
                            }
                        });

                        alert.show();
                    } else {
                        getDetay(String.valueOf(spinner1.getSelectedItem()));
                        Toast.makeText(MainActivity.this, "İlaclar yükleniyor. Lütfen bekleyiniz", Toast.LENGTH_LONG).show();

                    }

                } else {
                    builder2.setMessage("Listelenmesi için harf seçmediniz.");

                    builder2.show();
                }

            }
        });
    }


    public void getDetay(String deger)
    {
        // The client is set before loadUrl so the hook is in place when this page finishes
        // loading.
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view,String url)
            {
                super.onPageFinished(view,url);
                // Hands the loaded page's HTML to the JavaScript bridge
                view.loadUrl("javascript:window.Android.getToken('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
            }
        });
        // The selected letter is appended as the h query parameter without encoding.
        webView.loadUrl("https://www.ilacrehberi.com/ilac-fihrist/?h="+deger);
    }

    class JsBridge extends MainActivity
    {

        @JavascriptInterface
        public void getToken(String token)
        {
            Log.i("donen",token);

            Message message=new Message();
            message.what=1;
            message.obj=token;
            handler.sendMessage(message);

        }

    }
    /**
     * Created along with the activity; a message with what 1 carries the page HTML, which is
     * parsed into a new adapter that replaces the list's adapter, and any other what value is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {


                Tarih tarih=parseHtml((String) msg.obj);
                 tarihList=tarih.getTarihDetay();

                tarihAdapter = new tarihAdapter (tarihList,MainActivity.this);
                listView.setAdapter(tarihAdapter);

            }


        }
    };




    /**
     * Every option element with an address becomes one row, so a page without such options gives an
     * empty list.
     */
    private Tarih parseHtml(String html)
    {
        document= Jsoup.parse(html);
        Elements elements = document.select("option");
        Tarih tarih=new Tarih();


        List<TarihDetay> tarihDetayList=new ArrayList<>();
        // Rows keep page order. For example, a page with three options of which two contain an
        // address yields two rows and two addresses.
        for (Element el:elements)
        {
            TarihDetay tarihDetay=getTarihDetay(el);
            if (tarihDetay!=null)
            {
                tarihDetayList.add(tarihDetay);

            }

        }

        tarih.setTarihDetay(tarihDetayList);
        Log.i("log",tarih.toString());

        return  tarih;
    }

    public TarihDetay getTarihDetay(Element element)
    {

        TarihDetay tarihDetay=new TarihDetay();
        // select also matches the element it is called on, so get(0) is this option itself.
        Elements secenek=element.select ("option");

        // An option with no "//" in its HTML, such as a placeholder, has no address and gives no row.
        if (secenek.outerHtml().contains("//"))
        {
                // Replaces these fragments; "ara" only where it stands as a word of its own, so
                // "Karaciğer" stays whole.
                tarihDetay.setTarihBilgisi(secenek.get(0).text().replace("×"," ").replaceAll("\\bara\\b"," ").replace("×"," ")
                .replaceAll("\\bara\\b"," ").replace("İlaç Adı"," "));
                // The detail keeps the option text as it is, without the replacements applied to
                // the name above.
                tarihDetay.setTarihDetayBilgi(secenek.get(0).text());
            String s= secenek.outerHtml() ;
                    // Keeps the text from the first "//" up to the first ">" of the option HTML,
                    // with "//" and quotes turned into spaces. For example, <option
                    // value="//a.com/x"> gives " a.com/x ".
                    Log.i("tarihh",s.substring(secenek.outerHtml().indexOf("//"), secenek.outerHtml().indexOf(">")).replace("//", " ").replace('"',' '));
                    arrayIlaclar.add(s.substring(secenek.outerHtml().
                            indexOf("//"), secenek.outerHtml().indexOf(">")).replace("//", " ").replace('"',' '));


        }
        else
        {
            return null;
        }


        // Set again for every kept option; each call replaces the previous listener, so one
        // remains. Its position is the row index, which lines up with arrayIlaclar.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(MainActivity.this, "İlaç bilgisi açılıyor. Lütfen bekleyiniz", Toast.LENGTH_LONG).show();

                Intent intent=new Intent(MainActivity.this,prokpektus.class);
                intent.putExtra("ilacAdi",arrayIlaclar .get(position));


                startActivity(intent);
            }
        });



        return  tarihDetay;




    }


}
