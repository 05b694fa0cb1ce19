// Stand-in for the state holder of the bitsliced transforms (a Play services internal class):
// 188 plain int words that the transforms read and rewrite in place.
package com.google.android.gms.internal;

public class zzca {
  public int zzzc, zzzd, zzze, zzzf, zzzg, zzzh, zzzi, zzzj;
  public int zzzk, zzzl, zzzm, zzzn, zzzo, zzzp, zzzq, zzzr;
  public int zzzs, zzzt, zzzu, zzzv, zzzw, zzzx, zzzy, zzzz;
  public int zzaaa, zzaab, zzaac, zzaad, zzaae, zzaaf, zzaag, zzaah;
  public int zzaai, zzaaj, zzaak, zzaal, zzaam, zzaan, zzaao, zzaap;
  public int zzaaq, zzaar, zzaas, zzaat, zzaau, zzaav, zzaaw, zzaax;
  public int zzaay, zzaaz, zzaba, zzabb, zzabc, zzabd, zzabe, zzabf;
  public int zzabg, zzabh, zzabi, zzabj, zzabk, zzabl, zzabm, zzabn;
  public int zzabo, zzabp, zzabq, zzabr, zzabs, zzabt, zzabu, zzabv;
  public int zzabw, zzabx, zzaby, zzabz, zzaca, zzacb, zzacc, zzacd;
  public int zzace, zzacf, zzacg, zzach, zzaci, zzacj, zzack, zzacl;
  public int zzacm, zzacn, zzaco, zzacp, zzacq, zzacr, zzacs, zzact;
  public int zzacu, zzacv, zzacw, zzacx, zzacy, zzacz, zzada, zzadb;
  public int zzadc, zzadd, zzade, zzadf, zzadg, zzadh, zzadi, zzadj;
  public int zzadk, zzadl, zzadm, zzadn, zzado, zzadp, zzadq, zzadr;
  public int zzads, zzadt, zzadu, zzadv, zzadw, zzadx, zzady, zzadz;
  public int zzaea, zzaeb, zzaec, zzaed, zzaee, zzaef, zzaeg, zzaeh;
  public int zzaei, zzaej, zzaek, zzael, zzaem, zzaen, zzaeo, zzaep;
  public int zzaeq, zzaer, zzaes, zzaet, zzaeu, zzaev, zzaew, zzaex;
  public int zzaey, zzaez, zzafa, zzafb, zzafc, zzafd, zzafe, zzaff;
  public int zzafg, zzafh, zzafi, zzafj, zzafk, zzafl, zzafm, zzafn;
  public int zzafo, zzafp, zzafq, zzafr, zzafs, zzaft, zzafu, zzafv;
  public int zzafw, zzafx, zzafy, zzafz, zzaga, zzagb, zzagc, zzagd;
  public int zzage, zzagf, zzagg, zzagh;
}
