/*
 * Plain data holder for two strings with getters, setters and a toString; Tarih keeps a list of
 * these.
 */
package com.galvevex.ilacrehberi.Models;

public class TarihDetay {
    private String tarihBilgisi;
    private String tarihDetayBilgi;

    @Override
    public String toString() {
        // A null field prints as 'null' inside quotes, so it looks the same as the text null.
        return "TarihDetay{" +
                "tarihBilgisi='" + tarihBilgisi + '\'' +
                ", tarihDetayBilgi='" + tarihDetayBilgi + '\'' +
                '}';
    }

    public String getTarihDetayBilgi() {
        return tarihDetayBilgi;
    }

    public void setTarihDetayBilgi(String tarihDetayBilgi) {
        this.tarihDetayBilgi = tarihDetayBilgi;
    }

    public String getTarihBilgisi() {
        return tarihBilgisi;
    }

    public void setTarihBilgisi(String tarihBilgisi) {
        this.tarihBilgisi = tarihBilgisi;
    }
}
