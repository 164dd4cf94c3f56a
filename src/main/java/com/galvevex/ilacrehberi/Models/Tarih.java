/*
 * Plain data holder pairing a tarih string with a list of TarihDetay entries; toString prints the
 * list through each entry's own toString.
 */
package com.galvevex.ilacrehberi.Models;

import java.util.List;

public class Tarih {
    private String tarih;

    private List<TarihDetay> tarihDetay;

    @Override
    public String toString() {
        return "Tarih{" +
                "tarih='" + tarih + '\'' +
                ", tarihDetay=" + tarihDetay +
                '}';
    }

    public String getTarih() {
        return tarih;
    }

    public void setTarih(String tarih) {
        this.tarih = tarih;
    }

    /**
     * Returns the stored list itself, so callers' changes to it change this object; null unless
     * set.
     */
    public List<TarihDetay> getTarihDetay() {
        return tarihDetay;
    }

    public void setTarihDetay(List<TarihDetay> tarihDetay) {
        this.tarihDetay = tarihDetay;
    }
}
