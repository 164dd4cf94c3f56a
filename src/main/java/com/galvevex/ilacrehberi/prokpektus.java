/*
 * Shows details of one drug: it takes the address passed by MainActivity, loads that page in an
 * off-screen WebView and fills the layout's text views from it. onCreate builds the URL through
 * degerleriAta and calls getDetay. When the page finishes, injected JavaScript hands its HTML to
 * JsBridgee.getToken, which posts it to handler, and handleMessage calls parseHtml. parseHtml
 * reads fixed cells of one table by row number and adds one bordered text view per row of a second
 * table.
 */
package com.galvevex.ilacrehberi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class prokpektus extends AppCompatActivity {
WebView webView;
    Elements elements;
    Document document;
    private ProgressDialog progressDialog;
    /**
     * Static, so it is shared by every instance and holds the last address read.
     */
    private static String ilacAdres;
    String name;
    private AdView adView;
    LinearLayout esDeger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prokpektus);
        MobileAds.initialize(this,"ca-app-pub-0000000000000000/0000000000");
        adView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        webView= new WebView(this.getApplicationContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridgee(),"Android");

        esDeger=findViewById(R.id.esdeger);
        String urlWeb=degerleriAta();
        String joinResult="https://".concat(urlWeb.trim());
        getDetay(joinResult);
        Log.i("ilacName",joinResult.trim());

    }

    public String degerleriAta()
    {
        Intent intent=this.getIntent();
        // Requires the ilacAdi extra to be present, since trim is called on it right away.
        ilacAdres=intent.getStringExtra("ilacAdi");
        Log.i("adresweb",ilacAdres.trim());
        return ilacAdres;

    }
    public void getDetay(String adres)
    {
        Log.i("adres",adres);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view,String url) {
                super.onPageFinished(view, url);
                // Hands the loaded page's HTML to the JavaScript bridge
                view.loadUrl("javascript:window.Android.getToken('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
            }


        });
        webView.loadUrl(adres);

    }

    /**
     * Called by the WebView on a background thread, so the HTML is sent as a what=1 message and
     * the views are only touched in handleMessage.
     */
    class JsBridgee extends MainActivity
    {

        @JavascriptInterface
        public void getToken(String token)
        {
            Log.i("donen2",token);

            Message message=new Message();
            message.what=1;
            message.obj=token;
            handler.sendMessage(message);

        }

    }



    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            if(msg.what == 1){

                String html =(String) msg.obj;
                parseHtml(html);
                Log.i("parse",html);

            }
        }
    };



    public void parseHtml(String token) {
        document=Jsoup.parse(token);

        Elements elements=document.select("div.ilac_genelbilgiler>table>tbody>tr");
        Elements baslik =document.select("h1");
        Elements resimFotolar=document.select("table#one-column-emphasisc>tbody>tr>td:nth-child(2)>img");
        // Each value is picked by its row number in the table with id one-column-emphasisc, taking
        // the second cell, so it depends on the page keeping that row order. A missing row gives
        // empty text, since text() of an empty selection is an empty string.
        Elements etkinMadde=document.select("table#one-column-emphasisc>tbody>tr:nth-child(3)>td:nth-child(2)");
        Elements recete =document.select("table#one-column-emphasisc>tbody>tr:nth-child(10)>td:nth-child(2)");
        Elements satisFiyati=document.select("table#one-column-emphasisc>tbody>tr:nth-child(7)>td:nth-child(2)");
        Elements birimMiktari=document.select("table#one-column-emphasisc>tbody>tr:nth-child(11)>td:nth-child(2)");
        Elements birimCinsi=document.select("table#one-column-emphasisc>tbody>tr:nth-child(12)>td:nth-child(2)");
        Elements ambalajMiktari=document.select("table#one-column-emphasisc>tbody>tr:nth-child(13)>td:nth-child(2)");



        TextView ilacAdi=findViewById(R.id.txtNameSurname);
        TextView ilacDurum= findViewById(R.id.ilacDurum);
        TextView txtMadde=findViewById(R.id.txtName1);
        TextView txtFiyat=findViewById(R.id.txtName2);
        TextView birimMiktar=findViewById(R.id.txtName3);
        TextView birimCins=findViewById(R.id.txtName4);
        TextView ambalajM=findViewById(R.id.txtName5);
        Log.i("deger","Baslik"+document);

        // The red labels are HTML font tags, which Html.fromHtml turns into styled text further
        // down.
        String a="<font color='red'>Etkin Maddesi </font><br>"+etkinMadde.text();
        String y="<font color='red'>Satış fiyatı &nbsp;</font><br>"+satisFiyati.text();
        String b="<font color='red'>Birim Miktarı : &nbsp;</font>"+birimMiktari.text();
        String d="<font color='red'>Birim Cinsi : &nbsp;</font>"+birimCinsi.text();
        String z="<font color='red'>Ambalaj Miktarı : &nbsp;</font>"+ambalajMiktari.text();


        ilacAdi.setText(baslik.text());
        ilacDurum.setText(Html.fromHtml(recete.text()));
        txtMadde.setText(Html.fromHtml(a));
        txtFiyat.setText(Html.fromHtml(y));
        birimMiktar.setText(Html.fromHtml(b));
        birimCins.setText(Html.fromHtml(d));
        ambalajM.setText(Html.fromHtml(z));

     // nth-child counts from 1, so rows 2 through size-2 are added, skipping the first row and the
     // last two. With 5 rows, i runs 2 and 3; with 3 or fewer rows nothing is added.
     for(int i=2;i<elements.size()-1;i++) {
            // Each row is selected again by its index instead of being taken from elements.
            Elements girdiler =document.select("div.ilac_genelbilgiler>table>tbody>tr:nth-child("+i+")");
            TextView textTxt=new TextView(this);
            textTxt.setText(girdiler.text());
            textTxt.setPadding(20,20,20,20);
            textTxt.setTextSize(14);
            textTxt.setBackgroundResource(R.drawable.border);

            esDeger.addView(textTxt);
        }

    }


}
