/*
 * Applies one fixed Boolean circuit to the integer fields of a shared zzca object. processBlock
 * reads those fields and overwrites them in place using only AND, OR, XOR and NOT, with no shifts
 * or arithmetic, so each bit position is computed independently of its neighbours. A
 * BitsliceTransform2 is built through its public constructor, which only wraps the engine it is
 * given. Each call starts from whatever state the previous call, or any other holder of the same
 * engine, left in those fields, so results depend on call order.
 */
package unnamed;

import com.google.android.gms.internal.zzca;

public final class BitsliceTransform2 implements BlockTransform {
	
	/**
	 * The one object whose fields hold every input, temporary and result of processBlock. Only the
	 * constructor assigns it, so any other code holding the same zzca sees each write as it
	 * happens and can change the inputs between calls.
	 */
	private zzca engine;

	/**
	 * Only reachable through the public two-argument constructor. The reference is stored as given
	 * and never checked, so a null engine only fails later, on the first field access in
	 * processBlock.
	 */
	private BitsliceTransform2(zzca engine) {
		this.engine = engine;
	}

	// Updates the engine's bitsliced state in place; the byte arrays are not read.
	@Override
	public final void processBlock(byte[] input, byte[] output) {
		// Builds zzzd in four steps from values read at entry: an AND, an XOR, an OR, then
		// clearing the bits set in zzadw. Worked on four-bit lanes: zzaac 1100, zzabq 1010, zzael
		// 0110, zzaas 0001 and zzadw 0011 give 1000, then 1110, then 1111, and finally 1100.
		engine.zzzd = engine.zzaac & engine.zzabq; 
		engine.zzzd = engine.zzael ^ engine.zzzd;
		engine.zzzd = engine.zzaas | engine.zzzd; 
		engine.zzzd = engine.zzzd & (~engine.zzadw);
		// zzaac & ~zzzg keeps the bits of zzaac where zzzg is 0. The same mask is computed again a
		// few steps below into zzaek, because by then zzafx has been folded into zzaeq and no
		// longer holds it.
		engine.zzafx = engine.zzaac & (~engine.zzzg); 
		engine.zzafx = engine.zzaba ^ engine.zzafx;
		// zzaeq is XORed with its own previous value, so the result carries state from before this
		// call. zzzd then absorbs it, which is why the four-step build of zzzd must be complete
		// before this point.
		engine.zzaeq = engine.zzafx ^ engine.zzaeq; 
		engine.zzzd = engine.zzaeq ^ engine.zzzd;
		// Masking zzaac with the complement of the old zzagb keeps zzaac only where zzagb was 0.
		// For example, zzaac 1110 and old zzagb 0110 give 1000. The value then passes through
		// zzaek into zzafu.
		engine.zzagb = engine.zzaac & (~engine.zzagb); 
		engine.zzagb = engine.zzage ^ engine.zzagb;
		engine.zzaek = engine.zzagb ^ engine.zzaek; 
		engine.zzafu = engine.zzaek ^ engine.zzafu;
		// zzaek was just consumed by zzafu, so it is reused as scratch here. Throughout this
		// method a field's value partway through is often a temporary, not the value it holds when
		// the call returns.
		engine.zzaek = engine.zzaac & (~engine.zzzg); 
		engine.zzaek = engine.zzabq ^ engine.zzaek;
		engine.zzacy = engine.zzaek ^ engine.zzacy; 
		engine.zzaeu = engine.zzacy ^ engine.zzaeu;
		// Same masking pattern with zzaba. The value passes through zzaau into zzabo, and zzabo
		// keeps it untouched until it is combined with zzaak much further down.
		engine.zzacy = engine.zzaac & (~engine.zzaba); 
		engine.zzaau = engine.zzacy ^ engine.zzaau;
		engine.zzabo = engine.zzaau ^ engine.zzabo; 
		// zzael is narrowed by zzaac and mixed with zzaga. That value is folded into zzafo, then
		// narrowed again by zzaas and mixed with zzabv. zzael is then left alone until zzaak masks
		// it, long after this point.
		engine.zzael = engine.zzaac & engine.zzael;
		engine.zzael = engine.zzaga ^ engine.zzael; 
		engine.zzafo = engine.zzael ^ engine.zzafo;
		engine.zzael = engine.zzaas & engine.zzael; 
		engine.zzael = engine.zzabv ^ engine.zzael;
		// XORing zzaac into zzagg and then taking zzaas & ~result clears in zzaas every bit where
		// zzagg and zzaac differ. Worked: zzagg 1010, zzaac 0110 and zzaas 1111 give 1100, then
		// 0011. The last XOR of this group reads the zzafo updated just above, so this group must
		// stay after that one.
		engine.zzagg = engine.zzagg ^ engine.zzaac; 
		engine.zzagg = engine.zzaas & (~engine.zzagg);
		engine.zzagg = engine.zzadz ^ engine.zzagg; 
		engine.zzagg = engine.zzadw | engine.zzagg;
		engine.zzagg = engine.zzafo ^ engine.zzagg; 
		// A chain of XORs carries zzadu through zzaea, zzacz and zzacg into zzzh. Each
		// intermediate field keeps its partial sum, and the updated zzzh feeds much of what
		// follows.
		engine.zzaea = engine.zzadu ^ engine.zzaea;
		engine.zzacz = engine.zzaea ^ engine.zzacz; 
		engine.zzacg = engine.zzacz ^ engine.zzacg;
		engine.zzzh = engine.zzacg ^ engine.zzzh; 
		// Here zzacg is zzzx | zzzh, so masking out zzzx leaves exactly the bits of zzzh that zzzx
		// lacks. Worked: zzzh 1100 and zzzx 1010 give 1110, then 0100. Masking the OR with ~zzaan
		// instead keeps the bits of either input outside zzaan.
		engine.zzacg = engine.zzzx | engine.zzzh;
		engine.zzacz = engine.zzaan | engine.zzacg; 
		engine.zzaea = engine.zzacg & (~engine.zzzx);
		engine.zzacg = engine.zzacg & (~engine.zzaan); 
		engine.zzacg = engine.zzzh ^ engine.zzacg;
		// zzadu becomes zzzh & zzzx. The OR with zzaan is formed twice, into zzafo and zzaea,
		// because each copy is then transformed differently. XORing zzadu back out of (zzaan |
		// zzadu) yields zzaan & ~zzadu: zzaan 0011 and zzadu 0110 give 0111, then 0001.
		engine.zzadu = engine.zzzh & engine.zzzx; 
		engine.zzafo = engine.zzaan | engine.zzadu;
		engine.zzafo = engine.zzaea ^ engine.zzafo; 
		engine.zzafl = engine.zzafo ^ engine.zzafl;
		engine.zzaea = engine.zzaan | engine.zzadu; 
		engine.zzaea = engine.zzadu ^ engine.zzaea;
		// XORing zzadu & ~zzaan back into zzadu leaves zzadu & zzaan, the bits both share. zzaaf &
		// ~ then keeps zzaaf only outside that overlap. These steps must read zzadu before the
		// next group reassigns it.
		engine.zzadz = engine.zzadu & (~engine.zzaan); 
		engine.zzabv = engine.zzaan | engine.zzadu;
		engine.zzabv = engine.zzaaf & engine.zzabv; 
		engine.zzaga = engine.zzadu & (~engine.zzaan);
		engine.zzaga = engine.zzadu ^ engine.zzaga; 
		engine.zzaga = engine.zzaaf & (~engine.zzaga);
		// zzadu is reassigned from here on to zzafa with the bits of zzzh removed. The following
		// lines combine it with zzaaj and zzadt in several ways, producing zzaaz, zzaau, zzacy,
		// zzabq and zzage.
		engine.zzadu = engine.zzafa & (~engine.zzzh); 
		engine.zzaaz = engine.zzadu ^ engine.zzaaz;
		engine.zzaaz = engine.zzadt | engine.zzaaz; 
		engine.zzaau = engine.zzaaj & (~engine.zzadu);
		engine.zzaau = engine.zzadu ^ engine.zzaau; 
		engine.zzaau = engine.zzaau & (~engine.zzadt);
		engine.zzacy = engine.zzaaj & (~engine.zzadu); 
		engine.zzacy = engine.zzzh ^ engine.zzacy;
		engine.zzaaz = engine.zzacy ^ engine.zzaaz; 
		// zzacy is set again to zzaaj & ~zzadu because its previous value has just been folded
		// into zzaaz. This second copy stays untouched until zzacp is XORed into it in a much
		// later section.
		engine.zzacy = engine.zzaaj & (~engine.zzadu);
		engine.zzaek = engine.zzzh | engine.zzadu; 
		engine.zzabq = engine.zzaek & (~engine.zzadt);
		engine.zzaae = engine.zzaek ^ engine.zzaae; 
		engine.zzagb = engine.zzaek ^ engine.zzaaj;
		engine.zzaek = engine.zzaaj & engine.zzaek; 
		engine.zzaek = engine.zzadu ^ engine.zzaek;
		engine.zzage = engine.zzaek & (~engine.zzadt); 
		engine.zzaeq = engine.zzaaj & (~engine.zzzh);
		engine.zzafx = engine.zzadt | engine.zzaeq; 
		engine.zzafx = engine.zzagb ^ engine.zzafx;
		engine.zzafx = engine.zzabb | engine.zzafx; 
		// zzagb now holds the bits where zzzh and zzzx differ. It serves as the mask for the
		// following group that builds zzabc, zzafm, zzacz and zzacg.
		engine.zzagb = engine.zzzh ^ engine.zzzx;
		engine.zzabc = engine.zzagb & (~engine.zzaan); 
		engine.zzabc = engine.zzzh ^ engine.zzabc;
		engine.zzafm = engine.zzaaf & (~engine.zzagb); 
		engine.zzafm = engine.zzacg ^ engine.zzafm;
		// The form m & ~x keeps m only where x is 0. Here it narrows zzaci by the freshly built
		// zzafm, and the same shape recurs throughout the method with other fields.
		engine.zzafm = engine.zzaci & (~engine.zzafm); 
		engine.zzacz = engine.zzagb ^ engine.zzacz;
		engine.zzacz = engine.zzaaf & (~engine.zzacz); 
		engine.zzacz = engine.zzabc ^ engine.zzacz;
		engine.zzabc = engine.zzagb & (~engine.zzaan); 
		engine.zzabc = engine.zzzx ^ engine.zzabc;
		engine.zzacg = engine.zzaaf & (~engine.zzabc); 
		engine.zzacg = engine.zzzh ^ engine.zzacg;
		engine.zzacg = engine.zzaci & engine.zzacg; 
		// The XOR reads zzafl as it was updated near the top of the method. That earlier update
		// therefore has to happen before this line.
		engine.zzacg = engine.zzafl ^ engine.zzacg;
		engine.zzabc = engine.zzaaf & (~engine.zzabc); 
		engine.zzabc = engine.zzaea ^ engine.zzabc;
		engine.zzabc = engine.zzaci & (~engine.zzabc); 
		engine.zzaea = engine.zzaaf & (~engine.zzagb);
		engine.zzaea = engine.zzafo ^ engine.zzaea; 
		engine.zzaea = engine.zzaci & engine.zzaea;
		engine.zzaea = engine.zzacz ^ engine.zzaea; 
		// zzacz and zzaea come from the same zzaea value: one ORs zzadt in, the other keeps only
		// the bits it shares with zzadt. The OR must be taken before zzaea is overwritten on the
		// next line.
		engine.zzacz = engine.zzadt | engine.zzaea;
		engine.zzaea = engine.zzaea & engine.zzadt; 
		engine.zzadz = engine.zzagb ^ engine.zzadz;
		engine.zzaga = engine.zzadz ^ engine.zzaga; 
		engine.zzafm = engine.zzaga ^ engine.zzafm;
		engine.zzaga = engine.zzadt | engine.zzafm; 
		engine.zzaga = engine.zzacg ^ engine.zzaga;
		// zzadg absorbs this section's result by XOR with its old value. It is then XORed with
		// zzacr into zzaga, which from here on no longer holds its earlier meaning and is read
		// again far below.
		engine.zzadg = engine.zzaga ^ engine.zzadg; 
		engine.zzaga = engine.zzacr ^ engine.zzadg;
		engine.zzafm = engine.zzadt & engine.zzafm; 
		engine.zzafm = engine.zzacg ^ engine.zzafm;
		// zzafk accumulates the result and then drives the next group with zzaao. The identical
		// masks zzaao & ~zzafk and zzaao & zzafk are each written into two different fields,
		// because each copy is later consumed separately.
		engine.zzafk = engine.zzafm ^ engine.zzafk; 
		engine.zzadr = engine.zzafk & engine.zzadr;
		engine.zzadr = engine.zzaed ^ engine.zzadr; 
		engine.zzaar = engine.zzadr ^ engine.zzaar;
		engine.zzadr = engine.zzafk ^ engine.zzaao; 
		engine.zzaed = engine.zzaao & engine.zzafk;
		engine.zzzi = engine.zzafk & (~engine.zzzi); 
		engine.zzzi = engine.zzaft ^ engine.zzzi;
		engine.zzaci = engine.zzzi ^ engine.zzaci; 
		engine.zzzi = engine.zzaao & (~engine.zzafk);
		engine.zzaft = engine.zzaao & (~engine.zzafk); 
		engine.zzabi = engine.zzafk & (~engine.zzabi);
		engine.zzabi = engine.zzafs ^ engine.zzabi; 
		engine.zzaah = engine.zzabi ^ engine.zzaah;
		engine.zzabi = engine.zzaao & engine.zzafk; 
		engine.zzach = engine.zzach & (~engine.zzafk);
		engine.zzach = engine.zzafs ^ engine.zzach; 
		engine.zzach = engine.zzach ^ engine.zzafa;
		// The XOR chain ending in zzaak gives the mask for the next three updates. Those updates
		// pass zzaeu, zzafu and zzabo through zzaak and XOR the results into zzafh, zzzj and zzaax
		// respectively.
		engine.zzabv = engine.zzadz ^ engine.zzabv; 
		engine.zzabc = engine.zzabv ^ engine.zzabc;
		engine.zzacz = engine.zzabc ^ engine.zzacz; 
		engine.zzaak = engine.zzacz ^ engine.zzaak;
		engine.zzaeu = engine.zzaak & engine.zzaeu; 
		engine.zzaeu = engine.zzabs ^ engine.zzaeu;
		engine.zzafh = engine.zzaeu ^ engine.zzafh; 
		engine.zzafu = engine.zzaak & engine.zzafu;
		engine.zzafu = engine.zzagg ^ engine.zzafu; 
		engine.zzzj = engine.zzafu ^ engine.zzzj;
		engine.zzabo = engine.zzaak & (~engine.zzabo); 
		engine.zzabo = engine.zzaby ^ engine.zzabo;
		engine.zzaax = engine.zzabo ^ engine.zzaax; 
		// Four fields receive the same value, zzaax & zzaah. Each one is later XORed with a
		// different input (zzafb, zzafn, zzacy, zzaap), so they diverge. Writing one shared copy
		// would make those later steps read each other's results.
		engine.zzabo = engine.zzaax & engine.zzaah;
		engine.zzaby = engine.zzaax & engine.zzaah; 
		engine.zzafu = engine.zzaax & engine.zzaah;
		engine.zzagg = engine.zzaax & engine.zzaah; 
		engine.zzael = engine.zzaak & (~engine.zzael);
		engine.zzael = engine.zzzd ^ engine.zzael; 
		engine.zzzx = engine.zzael ^ engine.zzzx;
		engine.zzael = engine.zzaci | engine.zzzx; 
		engine.zzaea = engine.zzabc ^ engine.zzaea;
		// The freshly updated zzaev is paired with many fields, and most pairs are then gated by
		// zzze. For example, where zzze is 1 the bit of zzabk is cleared and only zzadm sets it,
		// while elsewhere the two are XORed: zzze 0011, zzabk 0101 and zzadm 0110 give 0100, then
		// 0010.
		engine.zzaev = engine.zzaea ^ engine.zzaev; 
		engine.zzadm = engine.zzadm & engine.zzaev;
		engine.zzadm = engine.zzafr ^ engine.zzadm; 
		engine.zzabk = engine.zzabk & engine.zzaev;
		engine.zzabk = engine.zzacv ^ engine.zzabk; 
		engine.zzabk = engine.zzabk & (~engine.zzze);
		engine.zzabk = engine.zzadm ^ engine.zzabk; 
		engine.zzadm = engine.zzaev & (~engine.zzacf);
		engine.zzadm = engine.zzafv ^ engine.zzadm; 
		engine.zzadm = engine.zzadm | engine.zzze;
		engine.zzafv = engine.zzaev & (~engine.zzaeo); 
		engine.zzafv = engine.zzzv ^ engine.zzafv;
		engine.zzafv = engine.zzafv | engine.zzze; 
		engine.zzacs = engine.zzaev & (~engine.zzacs);
		engine.zzacs = engine.zzaeo ^ engine.zzacs; 
		engine.zzacs = engine.zzze & engine.zzacs;
		engine.zzabg = engine.zzabg & engine.zzaev; 
		engine.zzabg = engine.zzaaq ^ engine.zzabg;
		// zzafr is completed here and XORed into both zzadm and zzacs. Both of those groups must
		// therefore be finished before this line, and zzafr must not change between the two XORs.
		engine.zzafr = engine.zzaev | engine.zzafr; 
		engine.zzafr = engine.zzacf ^ engine.zzafr;
		engine.zzadm = engine.zzafr ^ engine.zzadm; 
		engine.zzacs = engine.zzafr ^ engine.zzacs;
		engine.zzada = engine.zzada ^ engine.zzaev; 
		engine.zzafv = engine.zzada ^ engine.zzafv;
		engine.zzafn = engine.zzaev & engine.zzafn; 
		engine.zzafn = engine.zzacv ^ engine.zzafn;
		engine.zzafn = engine.zzafn | engine.zzze; 
		engine.zzafn = engine.zzabg ^ engine.zzafn;
		engine.zzabg = engine.zzzv & (~engine.zzaev); 
		engine.zzabg = engine.zzze | engine.zzabg;
		engine.zzacv = engine.zzaev & (~engine.zzacv); 
		engine.zzacv = engine.zzact ^ engine.zzacv;
		engine.zzabg = engine.zzacv ^ engine.zzabg; 
		engine.zzacv = engine.zzaev & (~engine.zzaaa);
		engine.zzacv = engine.zzabw ^ engine.zzacv; 
		engine.zzacv = engine.zzacv & (~engine.zzze);
		engine.zzzv = engine.zzzv ^ engine.zzaev; 
		engine.zzacv = engine.zzzv ^ engine.zzacv;
		engine.zzaei = engine.zzaev & (~engine.zzaei); 
		engine.zzaei = engine.zzafe ^ engine.zzaei;
		engine.zzaei = engine.zzze | engine.zzaei; 
		engine.zzagd = engine.zzaev & engine.zzagd;
		engine.zzagd = engine.zzagf ^ engine.zzagd; 
		engine.zzaei = engine.zzagd ^ engine.zzaei;
		// zzagd and zzagf start from the same zzaaj & ~zzzh. zzagf is reshaped right away, while
		// zzagd waits until zzacp is XORed into it later.
		engine.zzagd = engine.zzaaj & (~engine.zzzh); 
		engine.zzagf = engine.zzaaj & (~engine.zzzh);
		engine.zzagf = engine.zzadu ^ engine.zzagf; 
		engine.zzagf = engine.zzagf & (~engine.zzadt);
		engine.zzafe = engine.zzafa | engine.zzzh; 
		// Three fields receive zzaaj & ~zzafe. zzzv keeps it, zzabw XORs the current zzadu in, and
		// then zzadu XORs zzafe in. zzabw must be formed first because the next line overwrites
		// zzadu.
		engine.zzzv = engine.zzaaj & (~engine.zzafe);
		engine.zzabw = engine.zzaaj & (~engine.zzafe); 
		engine.zzabw = engine.zzadu ^ engine.zzabw;
		engine.zzadu = engine.zzaaj & (~engine.zzafe); 
		engine.zzadu = engine.zzafe ^ engine.zzadu;
		// zzafe is reassigned to zzafa & zzzh once its previous value has been used, and zzact
		// becomes zzzh without zzafa's bits.
		engine.zzafe = engine.zzafa & engine.zzzh; 
		engine.zzact = engine.zzzh & (~engine.zzafa);
		engine.zzagf = engine.zzact ^ engine.zzagf; 
		engine.zzagf = engine.zzabb | engine.zzagf;
		engine.zzagf = engine.zzaaz ^ engine.zzagf; 
		engine.zzaaz = engine.zzaaj & (~engine.zzact);
		engine.zzaaz = engine.zzact ^ engine.zzaaz; 
		engine.zzaaz = engine.zzadt & (~engine.zzaaz);
		engine.zzaaz = engine.zzaeq ^ engine.zzaaz; 
		engine.zzaaz = engine.zzabb | engine.zzaaz;
		// zzzh & ~zzact equals zzzh & zzafa, because zzact is zzzh with zzafa's bits removed.
		// Worked: zzzh 1100 and zzafa 1010 give zzact 0100, and this line then gives 1000.
		engine.zzaeq = engine.zzzh & (~engine.zzact); 
		engine.zzada = engine.zzadt | engine.zzaeq;
		engine.zzacp = engine.zzaeq ^ engine.zzacp; 
		engine.zzafx = engine.zzacp ^ engine.zzafx;
		engine.zzacp = engine.zzaaj & engine.zzact; 
		engine.zzacp = engine.zzact ^ engine.zzacp;
		engine.zzafr = engine.zzacp & engine.zzadt; 
		engine.zzafr = engine.zzaeq ^ engine.zzafr;
		engine.zzafr = engine.zzabb | engine.zzafr; 
		engine.zzabq = engine.zzacp ^ engine.zzabq;
		engine.zzabq = engine.zzabb | engine.zzabq; 
		engine.zzaeq = engine.zzadt | engine.zzacp;
		engine.zzaeq = engine.zzaek ^ engine.zzaeq; 
		engine.zzafr = engine.zzaeq ^ engine.zzafr;
		engine.zzada = engine.zzacp ^ engine.zzada; 
		engine.zzada = engine.zzada & (~engine.zzabb);
		// zzacp, the XOR of zzafa and zzzh, is read again in several later sections, including the
		// last statement of the method. zzafa must keep its value until this line.
		engine.zzacp = engine.zzafa ^ engine.zzzh; 
		engine.zzacy = engine.zzacp ^ engine.zzacy;
		engine.zzacy = engine.zzacy & (~engine.zzadt); 
		engine.zzacy = engine.zzadu ^ engine.zzacy;
		engine.zzada = engine.zzacy ^ engine.zzada; 
		// zzaeh accumulates this section's result through zzadv and zzafr. The next block derives
		// many values from zzaeh, zzzm, zzaac and zzaak.
		engine.zzada = engine.zzadv & (~engine.zzada);
		engine.zzada = engine.zzafr ^ engine.zzada; 
		engine.zzaeh = engine.zzada ^ engine.zzaeh;
		engine.zzada = engine.zzaac & engine.zzaeh; 
		engine.zzada = engine.zzada & (~engine.zzaak);
		engine.zzada = engine.zzadd | engine.zzada; 
		engine.zzafr = engine.zzzm ^ engine.zzaeh; 
		engine.zzacy = engine.zzaac & engine.zzafr;
		engine.zzadu = engine.zzafr ^ engine.zzaac; 
		engine.zzaeq = engine.zzzm & (~engine.zzaeh);
		engine.zzaek = engine.zzaac & engine.zzaeq; 
		engine.zzaek = engine.zzzm ^ engine.zzaek;
		// (zzaek | zzaak) ^ zzzm, then OR zzadd, is the OR-XOR-OR shape this block repeats. Each
		// stage must read the previous stage's value, so the three statements cannot be reordered.
		engine.zzacf = engine.zzaek | engine.zzaak; 
		engine.zzacf = engine.zzzm ^ engine.zzacf;
		engine.zzacf = engine.zzadd | engine.zzacf; 
		engine.zzaeo = engine.zzaac & engine.zzaeq;
		engine.zzaea = engine.zzaak & (~engine.zzaeo); 
		engine.zzaea = engine.zzzm ^ engine.zzaea;
		engine.zzabc = engine.zzaak & (~engine.zzaeo); 
		engine.zzabc = engine.zzafr ^ engine.zzabc;
		engine.zzaeo = engine.zzaak & engine.zzaeo; 
		engine.zzaeo = engine.zzaac ^ engine.zzaeo;
		engine.zzaeo = engine.zzaeo & (~engine.zzadd); 
		engine.zzaeo = engine.zzabc ^ engine.zzaeo;
		engine.zzabc = engine.zzaac & (~engine.zzaeq); 
		engine.zzabc = engine.zzaeh ^ engine.zzabc;
		// XORing zzaeh back into zzaac & ~zzaeh gives zzaac | zzaeh. Worked: zzaac 1010 and zzaeh
		// 0110 give 1000, then 1110. The result is then masked by ~zzaak in two different places.
		engine.zzzd = engine.zzaac & (~engine.zzaeh); 
		engine.zzzd = engine.zzaeh ^ engine.zzzd;
		engine.zzaeu = engine.zzzd & (~engine.zzaak); 
		engine.zzaeu = engine.zzaac ^ engine.zzaeu;
		engine.zzaeu = engine.zzadd | engine.zzaeu; 
		engine.zzzd = engine.zzzd & (~engine.zzaak);
		// zzaan is updated here, and the masks of zzzj against zzaan follow. zzadz, being (zzzj |
		// zzaan) & ~zzaan, ends up equal to zzafs, which is zzzj & ~zzaan. Both are kept because
		// they are changed differently later.
		engine.zzafv = engine.zzaeh & (~engine.zzafv); 
		engine.zzafv = engine.zzacs ^ engine.zzafv;
		engine.zzaan = engine.zzafv ^ engine.zzaan; 
		engine.zzafv = engine.zzzj ^ engine.zzaan;
		engine.zzacs = engine.zzzj & engine.zzaan; 
		engine.zzabs = engine.zzaan & (~engine.zzacs);
		engine.zzacz = engine.zzaan & (~engine.zzzj); 
		engine.zzabv = engine.zzzj | engine.zzaan;
		engine.zzadz = engine.zzabv & (~engine.zzaan); 
		engine.zzafs = engine.zzzj & (~engine.zzaan);
		engine.zzafn = engine.zzaeh & (~engine.zzafn); 
		engine.zzafn = engine.zzadm ^ engine.zzafn;
		engine.zzacn = engine.zzafn ^ engine.zzacn; 
		engine.zzafn = engine.zzaeh & engine.zzzm;
		engine.zzafn = engine.zzaac & engine.zzafn; 
		engine.zzafn = engine.zzaeq ^ engine.zzafn;
		engine.zzafn = engine.zzaak & engine.zzafn; 
		engine.zzadm = engine.zzzm | engine.zzaeh;
		engine.zzafm = engine.zzaac & (~engine.zzadm); 
		engine.zzafm = engine.zzaeq ^ engine.zzafm;
		engine.zzafm = engine.zzafm & (~engine.zzaak); 
		engine.zzaeq = engine.zzadm ^ engine.zzaac;
		engine.zzafn = engine.zzaeq ^ engine.zzafn; 
		engine.zzacf = engine.zzafn ^ engine.zzacf;
		engine.zzacy = engine.zzadm ^ engine.zzacy; 
		engine.zzacy = engine.zzacy | engine.zzaak;
		engine.zzacy = engine.zzaek ^ engine.zzacy; 
		// zzabk feeds zzabr, and the zzaei chain that follows feeds zzaeg. zzabk is then rebuilt
		// as scratch for zzaak & ~(zzaac & ~zzaeh).
		engine.zzabk = engine.zzaeh & (~engine.zzabk);
		engine.zzabk = engine.zzaei ^ engine.zzabk; 
		engine.zzabr = engine.zzabk ^ engine.zzabr;
		engine.zzabk = engine.zzaac & (~engine.zzaeh); 
		engine.zzabk = engine.zzaak & (~engine.zzabk);
		engine.zzaei = engine.zzaac & engine.zzaeh; 
		engine.zzaei = engine.zzafr ^ engine.zzaei;
		engine.zzaei = engine.zzaei | engine.zzaak; 
		engine.zzaei = engine.zzzm ^ engine.zzaei;
		engine.zzaei = engine.zzaei & (~engine.zzadd); 
		engine.zzaei = engine.zzacy ^ engine.zzaei;
		engine.zzaei = engine.zzze & (~engine.zzaei); 
		engine.zzaei = engine.zzacf ^ engine.zzaei;
		engine.zzaeg = engine.zzaei ^ engine.zzaeg; 
		engine.zzacv = engine.zzaeh & (~engine.zzacv);
		engine.zzacv = engine.zzabg ^ engine.zzacv; 
		engine.zzzr = engine.zzacv ^ engine.zzzr;
		// zzacv becomes zzaeh & ~zzzm, so zzaeh & ~zzacv on the next line equals zzaeh & zzzm. The
		// zzzd chain that follows ends in zzaap.
		engine.zzacv = engine.zzaeh & (~engine.zzzm); 
		engine.zzabg = engine.zzaeh & (~engine.zzacv);
		engine.zzabg = engine.zzaak & (~engine.zzabg); 
		engine.zzabg = engine.zzadd | engine.zzabg;
		engine.zzabg = engine.zzaea ^ engine.zzabg; 
		engine.zzabg = engine.zzze & (~engine.zzabg);
		engine.zzzd = engine.zzacv ^ engine.zzzd; 
		engine.zzzd = engine.zzadd | engine.zzzd;
		engine.zzzd = engine.zzafm ^ engine.zzzd; 
		engine.zzzd = engine.zzze & engine.zzzd;
		engine.zzzd = engine.zzaeo ^ engine.zzzd; 
		engine.zzaap = engine.zzzd ^ engine.zzaap;
		// After zzaap is updated, most of the following lines combine it with zzaah, zzaax, zzzj
		// and zzacn. zzzd and zzafn are reused as scratch for zzaap & zzaah and zzaah ^ zzaap.
		engine.zzzd = engine.zzaap & engine.zzaah; 
		engine.zzaeo = engine.zzaax & engine.zzzd;
		engine.zzaeo = engine.zzaap ^ engine.zzaeo; 
		engine.zzaeo = engine.zzacn & (~engine.zzaeo);
		engine.zzafm = engine.zzaax & engine.zzzd; 
		engine.zzaea = engine.zzaax & (~engine.zzaap);
		engine.zzaea = engine.zzaah ^ engine.zzaea; 
		engine.zzaea = engine.zzaea | engine.zzacn;
		engine.zzaei = engine.zzaap & engine.zzzj; 
		engine.zzacf = engine.zzzj & (~engine.zzaei);
		engine.zzagg = engine.zzaap ^ engine.zzagg; 
		engine.zzacy = engine.zzaax & (~engine.zzaap);
		engine.zzafr = engine.zzaap & (~engine.zzzj); 
		engine.zzafn = engine.zzaah ^ engine.zzaap;
		engine.zzaeq = engine.zzaax & (~engine.zzafn); 
		engine.zzaeq = engine.zzaah ^ engine.zzaeq;
		engine.zzaeq = engine.zzacn & engine.zzaeq; 
		engine.zzaeq = engine.zzaap ^ engine.zzaeq;
		engine.zzacg = engine.zzaax & (~engine.zzafn); 
		engine.zzacg = engine.zzzd ^ engine.zzacg;
		engine.zzacg = engine.zzacg & (~engine.zzacn); 
		engine.zzagb = engine.zzaax & engine.zzafn;
		engine.zzafo = engine.zzaax & engine.zzafn; 
		engine.zzaby = engine.zzafn ^ engine.zzaby;
		engine.zzaby = engine.zzaby & (~engine.zzacn); 
		engine.zzafl = engine.zzaax & (~engine.zzafn);
		// zzafw is written here and not read again in this method, so its value is left for
		// whatever reads the engine next. zzadl, a few lines below, is handled the same way.
		engine.zzafw = engine.zzaap & engine.zzzr; 
		engine.zzagc = engine.zzaah | engine.zzaap;
		engine.zzacy = engine.zzagc ^ engine.zzacy; 
		engine.zzadj = engine.zzacy | engine.zzacn;
		engine.zzadj = engine.zzafo ^ engine.zzadj; 
		engine.zzaeo = engine.zzacy ^ engine.zzaeo;
		engine.zzagc = engine.zzaax & (~engine.zzagc); 
		engine.zzagc = engine.zzzd ^ engine.zzagc;
		engine.zzaby = engine.zzagc ^ engine.zzaby; 
		engine.zzagc = engine.zzacn & engine.zzagc;
		engine.zzzd = engine.zzzj & (~engine.zzaap); 
		engine.zzacy = engine.zzaah & (~engine.zzaap);
		engine.zzagb = engine.zzacy ^ engine.zzagb; 
		engine.zzaea = engine.zzagb ^ engine.zzaea;
		engine.zzagb = engine.zzacy | engine.zzacn; 
		engine.zzafy = engine.zzaax & (~engine.zzacy);
		engine.zzafu = engine.zzacy ^ engine.zzafu; 
		engine.zzacx = engine.zzafu & (~engine.zzacn);
		engine.zzacx = engine.zzagg ^ engine.zzacx; 
		engine.zzafu = engine.zzafu & (~engine.zzacn);
		engine.zzafu = engine.zzaah ^ engine.zzafu; 
		engine.zzacy = engine.zzacy | engine.zzaap;
		engine.zzafj = engine.zzaax & engine.zzacy; 
		engine.zzafj = engine.zzafj & (~engine.zzacn);
		engine.zzafl = engine.zzacy ^ engine.zzafl; 
		engine.zzafl = engine.zzacn & engine.zzafl;
		engine.zzafl = engine.zzafo ^ engine.zzafl; 
		engine.zzafo = engine.zzaax & engine.zzacy;
		engine.zzafo = engine.zzacy ^ engine.zzafo; 
		engine.zzafo = engine.zzafo & (~engine.zzacn);
		engine.zzafo = engine.zzagg ^ engine.zzafo; 
		// Because zzagg is zzaap | zzzj, masking out zzzj leaves zzaap & ~zzzj. That is the same
		// value zzafr received a little earlier, now stored in zzacy.
		engine.zzagg = engine.zzaap | engine.zzzj;
		engine.zzacy = engine.zzagg & (~engine.zzzj); 
		engine.zzadl = engine.zzzr | engine.zzacy;
		// zzafb holds zzaap & ~zzaah while the lines below use it. It is then reassigned to zzaap
		// ^ zzzj, so those uses must stay above that reassignment.
		engine.zzafb = engine.zzaap & (~engine.zzaah); 
		engine.zzafm = engine.zzafb ^ engine.zzafm;
		engine.zzagc = engine.zzafm ^ engine.zzagc; 
		engine.zzafm = engine.zzafm & (~engine.zzacn);
		engine.zzafm = engine.zzaap ^ engine.zzafm; 
		engine.zzafy = engine.zzafb ^ engine.zzafy;
		engine.zzagb = engine.zzafy ^ engine.zzagb; 
		engine.zzafy = engine.zzaax & engine.zzafb;
		engine.zzafy = engine.zzafn ^ engine.zzafy; 
		engine.zzafj = engine.zzafy ^ engine.zzafj;
		engine.zzabo = engine.zzafb ^ engine.zzabo; 
		engine.zzafy = engine.zzabo & (~engine.zzacn);
		engine.zzafy = engine.zzafb ^ engine.zzafy; 
		engine.zzabo = engine.zzabo & (~engine.zzacn);
		engine.zzabo = engine.zzaax ^ engine.zzabo; 
		engine.zzafb = engine.zzaap ^ engine.zzzj;
		// zzabk is rebuilt from zzacv and XORed into zzabg. zzabg is then XORed with zzaaj rather
		// than accumulated into zzaaj.
		engine.zzafn = engine.zzaac & engine.zzacv; 
		engine.zzabk = engine.zzafn ^ engine.zzabk;
		engine.zzabk = engine.zzabk & (~engine.zzadd); 
		engine.zzafn = engine.zzaak & (~engine.zzacv);
		engine.zzafn = engine.zzadu ^ engine.zzafn; 
		engine.zzabk = engine.zzafn ^ engine.zzabk;
		engine.zzabg = engine.zzabk ^ engine.zzabg; 
		engine.zzabg = engine.zzabg ^ engine.zzaaj;
		engine.zzacv = engine.zzaac & (~engine.zzacv); 
		engine.zzacv = engine.zzadm ^ engine.zzacv;
		engine.zzadm = engine.zzaak & (~engine.zzacv); 
		engine.zzadm = engine.zzabc ^ engine.zzadm;
		engine.zzaeu = engine.zzadm ^ engine.zzaeu; 
		engine.zzaeu = engine.zzze & (~engine.zzaeu);
		engine.zzacv = engine.zzaak & engine.zzacv; 
		engine.zzacv = engine.zzaek ^ engine.zzacv;
		engine.zzada = engine.zzacv ^ engine.zzada; 
		engine.zzaeu = engine.zzada ^ engine.zzaeu;
		engine.zzaav = engine.zzaeu ^ engine.zzaav; 
		// zzaeu and zzada both receive zzzj & zzaav. They stay untouched until separate later
		// steps combine them with zzaex and zzacw.
		engine.zzaeu = engine.zzzj & engine.zzaav;
		engine.zzada = engine.zzzj & engine.zzaav; 
		engine.zzadz = engine.zzaav & (~engine.zzadz);
		engine.zzzv = engine.zzacp ^ engine.zzzv; 
		engine.zzage = engine.zzzv ^ engine.zzage;
		engine.zzagd = engine.zzacp ^ engine.zzagd; 
		engine.zzaau = engine.zzagd ^ engine.zzaau;
		engine.zzaaz = engine.zzaau ^ engine.zzaaz; 
		engine.zzaau = engine.zzaaj & (~engine.zzacp);
		engine.zzaau = engine.zzafa ^ engine.zzaau; 
		engine.zzaau = engine.zzaau & (~engine.zzabb);
		engine.zzaau = engine.zzabw ^ engine.zzaau; 
		engine.zzaau = engine.zzadv & (~engine.zzaau);
		engine.zzaau = engine.zzaaz ^ engine.zzaau; 
		engine.zzzw = engine.zzaau ^ engine.zzzw;
		// (zzzg | zzzw) & ~zzzg equals zzzw & ~zzzg. Worked: zzzg 0101 and zzzw 0011 give 0111,
		// then 0010. That value is then ORed with zzaam into four fields, each transformed
		// differently afterwards.
		engine.zzaau = engine.zzzg | engine.zzzw; 
		engine.zzaau = engine.zzaau & (~engine.zzzg);
		engine.zzaaz = engine.zzaam | engine.zzaau; 
		engine.zzaaz = engine.zzzg ^ engine.zzaaz;
		engine.zzabw = engine.zzaam | engine.zzaau; 
		engine.zzafa = engine.zzaam | engine.zzaau;
		engine.zzagd = engine.zzaam | engine.zzaau; 
		engine.zzzv = engine.zzzg & (~engine.zzzw);
		engine.zzzv = engine.zzzv & (~engine.zzaam); 
		engine.zzzv = engine.zzaau ^ engine.zzzv;
		engine.zzzv = engine.zzaem & (~engine.zzzv); 
		engine.zzaau = engine.zzzw & engine.zzzg;
		engine.zzacv = engine.zzzg & (~engine.zzaau); 
		engine.zzaek = engine.zzaam | engine.zzacv;
		engine.zzaek = engine.zzaau ^ engine.zzaek; 
		engine.zzaau = engine.zzzw & (~engine.zzzg);
		engine.zzabw = engine.zzaau ^ engine.zzabw; 
		engine.zzabw = engine.zzaem & (~engine.zzabw);
		engine.zzadm = engine.zzaau & (~engine.zzaam); 
		engine.zzadm = engine.zzaem & (~engine.zzadm);
		engine.zzaau = engine.zzaau & (~engine.zzaam); 
		engine.zzaau = engine.zzacv ^ engine.zzaau;
		engine.zzabw = engine.zzaau ^ engine.zzabw; 
		engine.zzadm = engine.zzaau ^ engine.zzadm;
		engine.zzaau = engine.zzaem & engine.zzzw; 
		engine.zzacv = engine.zzzw ^ engine.zzzg;
		engine.zzafa = engine.zzacv ^ engine.zzafa; 
		engine.zzaau = engine.zzafa ^ engine.zzaau;
		engine.zzafa = engine.zzaem & engine.zzacv; 
		engine.zzafa = engine.zzaaz ^ engine.zzafa;
		engine.zzafa = engine.zzafa & engine.zzzo; 
		engine.zzaaz = engine.zzaam | engine.zzacv;
		engine.zzaaz = engine.zzzw ^ engine.zzaaz; 
		engine.zzzv = engine.zzaaz ^ engine.zzzv;
		engine.zzafa = engine.zzzv ^ engine.zzafa; 
		// Both statements read zzafa before the second one overwrites it. Together they split
		// zzadw and zzafa into the bits of zzadw outside zzafa and the bits of zzafa outside
		// zzadw.
		engine.zzzv = engine.zzadw & (~engine.zzafa);
		engine.zzafa = engine.zzafa & (~engine.zzadw); 
		engine.zzaaz = engine.zzaam | engine.zzacv;
		engine.zzaaz = engine.zzzg ^ engine.zzaaz; 
		engine.zzabc = engine.zzaem & (~engine.zzaaz);
		engine.zzabc = engine.zzagd ^ engine.zzabc; 
		engine.zzabc = engine.zzzo & engine.zzabc;
		engine.zzabc = engine.zzabw ^ engine.zzabc; 
		engine.zzzv = engine.zzabc ^ engine.zzzv;
		// zzabn, freshly updated, gates eight pairs. Each field is narrowed by zzabn, either
		// directly or through its complement, and then XORed with a partner. Where zzabn is 0 the
		// partner passes unchanged: zzabn 0011, zzafy 0110 and zzafm 1000 give 0010, then 1010.
		engine.zzabn = engine.zzzv ^ engine.zzabn; 
		engine.zzafy = engine.zzabn & engine.zzafy;
		engine.zzafy = engine.zzafm ^ engine.zzafy; 
		engine.zzaeo = engine.zzabn & engine.zzaeo;
		engine.zzaeo = engine.zzagb ^ engine.zzaeo; 
		engine.zzacx = engine.zzabn & (~engine.zzacx);
		engine.zzacx = engine.zzafo ^ engine.zzacx; 
		engine.zzafu = engine.zzabn & (~engine.zzafu);
		engine.zzafu = engine.zzafj ^ engine.zzafu; 
		engine.zzacg = engine.zzabn & (~engine.zzacg);
		engine.zzacg = engine.zzaby ^ engine.zzacg; 
		engine.zzadj = engine.zzabn & engine.zzadj;
		engine.zzadj = engine.zzafl ^ engine.zzadj; 
		engine.zzagc = engine.zzabn & (~engine.zzagc);
		engine.zzagc = engine.zzaea ^ engine.zzagc; 
		engine.zzabo = engine.zzabn & engine.zzabo;
		engine.zzabo = engine.zzaeq ^ engine.zzabo; 
		engine.zzafa = engine.zzabc ^ engine.zzafa;
		engine.zzabd = engine.zzafa ^ engine.zzabd; 
		engine.zzaaz = engine.zzaem & (~engine.zzaaz);
		engine.zzaaz = engine.zzzg ^ engine.zzaaz; 
		engine.zzaaz = engine.zzzo & (~engine.zzaaz);
		engine.zzaaz = engine.zzaau ^ engine.zzaaz; 
		engine.zzacv = engine.zzaem & engine.zzacv;
		engine.zzacv = engine.zzaek ^ engine.zzacv; 
		engine.zzacv = engine.zzzo & engine.zzacv;
		engine.zzacv = engine.zzadm ^ engine.zzacv; 
		engine.zzadm = engine.zzadw & (~engine.zzacv);
		engine.zzadm = engine.zzaaz ^ engine.zzadm; 
		// zzzn is updated. (zzzn & ~zzaar) ^ zzaar on the next two lines equals zzzn | zzaar.
		// Worked: zzzn 1100 and zzaar 1010 give 0100, then 1110.
		engine.zzzn = engine.zzadm ^ engine.zzzn;
		engine.zzadm = engine.zzzn & (~engine.zzaar); 
		engine.zzadm = engine.zzaar ^ engine.zzadm;
		engine.zzaek = engine.zzzn & engine.zzaar; 
		engine.zzaau = engine.zzzn & engine.zzaar;
		engine.zzaau = engine.zzaar ^ engine.zzaau; 
		engine.zzafa = engine.zzaau & (~engine.zzaeg);
		engine.zzafa = engine.zzaek ^ engine.zzafa; 
		engine.zzaau = engine.zzaau & (~engine.zzaeg);
		engine.zzaek = engine.zzzn & (~engine.zzaar); 
		// zzacv is completed by XORing in zzadv. It and zzach then supply the OR, XOR and masked
		// forms that the zzadp section further down relies on.
		engine.zzacv = engine.zzacv & (~engine.zzadw);
		engine.zzacv = engine.zzaaz ^ engine.zzacv; 
		engine.zzacv = engine.zzacv ^ engine.zzadv;
		engine.zzaaz = engine.zzacv & (~engine.zzach); 
		engine.zzabc = engine.zzaaz | engine.zzach;
		engine.zzaeq = engine.zzacv | engine.zzach; 
		engine.zzaea = engine.zzabr | engine.zzaeq;
		engine.zzafl = engine.zzabr | engine.zzaeq; 
		engine.zzaby = engine.zzacv ^ engine.zzach;
		engine.zzafj = engine.zzach & engine.zzacv; 
		engine.zzafo = engine.zzach & (~engine.zzacv);
		engine.zzafl = engine.zzafo ^ engine.zzafl; 
		engine.zzagb = engine.zzach & (~engine.zzafo);
		engine.zzafm = engine.zzaaj & engine.zzacp; 
		engine.zzafm = engine.zzafe ^ engine.zzafm;
		engine.zzadx = engine.zzafm ^ engine.zzadx; 
		engine.zzadx = engine.zzadx & (~engine.zzabb);
		engine.zzadx = engine.zzage ^ engine.zzadx; 
		engine.zzadx = engine.zzadv & engine.zzadx;
		engine.zzadx = engine.zzagf ^ engine.zzadx; 
		// zzaee accumulates through zzadx and becomes the most heavily reused mask in the rest of
		// the method. Many lines pair it with zzacr, zzadg, zzaam and zzagh.
		engine.zzaee = engine.zzadx ^ engine.zzaee;
		engine.zzadx = engine.zzzc ^ engine.zzaee; 
		engine.zzagf = engine.zzaam | engine.zzaee;
		engine.zzage = engine.zzaee & (~engine.zzaay); 
		engine.zzage = engine.zzaen ^ engine.zzage;
		engine.zzage = engine.zzaag | engine.zzage; 
		engine.zzafm = engine.zzadc & (~engine.zzaee);
		engine.zzafm = engine.zzagh ^ engine.zzafm; 
		engine.zzafm = engine.zzaag | engine.zzafm;
		engine.zzafc = engine.zzaee & (~engine.zzafc); 
		engine.zzafc = engine.zzzf ^ engine.zzafc;
		engine.zzage = engine.zzafc ^ engine.zzage; 
		engine.zzafc = engine.zzaee & engine.zzzq;
		engine.zzafc = engine.zzzu ^ engine.zzafc; 
		engine.zzafc = engine.zzaag | engine.zzafc;
		engine.zzafc = engine.zzadx ^ engine.zzafc; 
		engine.zzaen = engine.zzaee & (~engine.zzaen);
		engine.zzaen = engine.zzaay ^ engine.zzaen; 
		engine.zzaen = engine.zzaag | engine.zzaen;
		engine.zzaay = engine.zzaee & engine.zzadc; 
		engine.zzaay = engine.zzadc ^ engine.zzaay;
		engine.zzadx = engine.zzaay & (~engine.zzaag); 
		engine.zzadx = engine.zzaay ^ engine.zzadx;
		engine.zzadx = engine.zzadx | engine.zzaao; 
		engine.zzaay = engine.zzaee & (~engine.zzacr);
		engine.zzzu = engine.zzadg & engine.zzaay; 
		engine.zzzf = engine.zzaay ^ engine.zzadg;
		engine.zzzf = engine.zzzf & engine.zzaam; 
		engine.zzzf = engine.zzzf & (~engine.zzagh);
		engine.zzafe = engine.zzaay & engine.zzaam; 
		engine.zzafi = engine.zzaee & (~engine.zzafi);
		engine.zzafi = engine.zzaej ^ engine.zzafi; 
		engine.zzzt = engine.zzafi ^ engine.zzzt;
		engine.zzadx = engine.zzzt ^ engine.zzadx; 
		// zzadk is updated. The next block forms masks of zzadk, zzaar, zzzn and zzaeg. Some
		// scratch fields, such as zzzv and zzzk, change meaning several times within it.
		engine.zzadk = engine.zzadx ^ engine.zzadk;
		engine.zzadx = engine.zzaar ^ engine.zzadk; 
		engine.zzzt = engine.zzadx ^ engine.zzzn;
		engine.zzzt = engine.zzzt | engine.zzaeg; 
		engine.zzafi = engine.zzzn & (~engine.zzadx);
		engine.zzaej = engine.zzzn & (~engine.zzadx); 
		engine.zzaej = engine.zzadx ^ engine.zzaej;
		engine.zzaej = engine.zzaej | engine.zzaeg; 
		engine.zzzv = engine.zzadk & (~engine.zzaar);
		engine.zzaek = engine.zzzv ^ engine.zzaek; 
		engine.zzaek = engine.zzaeg & engine.zzaek;
		engine.zzaek = engine.zzadm ^ engine.zzaek; 
		engine.zzabw = engine.zzadk & (~engine.zzzv);
		engine.zzabw = engine.zzzn & (~engine.zzabw); 
		engine.zzabw = engine.zzzv ^ engine.zzabw;
		engine.zzabw = engine.zzabw | engine.zzaeg; 
		engine.zzagd = engine.zzzn & engine.zzzv;
		engine.zzagd = engine.zzagd & (~engine.zzaeg); 
		engine.zzabk = engine.zzzv & (~engine.zzaeg);
		engine.zzabk = engine.zzzn ^ engine.zzabk; 
		engine.zzafn = engine.zzzv ^ engine.zzzn;
		engine.zzadu = engine.zzafn | engine.zzaeg; 
		engine.zzadu = engine.zzadm ^ engine.zzadu;
		engine.zzadm = engine.zzzn & (~engine.zzzv); 
		engine.zzadm = engine.zzadx ^ engine.zzadm;
		engine.zzadx = engine.zzadm | engine.zzaeg; 
		engine.zzadm = engine.zzadm ^ engine.zzaeg;
		engine.zzzk = engine.zzaar & (~engine.zzadk); 
		engine.zzafi = engine.zzzk ^ engine.zzafi;
		engine.zzaau = engine.zzafi ^ engine.zzaau; 
		engine.zzafi = engine.zzadk | engine.zzzk;
		engine.zzacj = engine.zzzn & engine.zzafi; 
		engine.zzacj = engine.zzzk ^ engine.zzacj;
		engine.zzafz = engine.zzaeg & engine.zzafi; 
		engine.zzafz = engine.zzafn ^ engine.zzafz;
		engine.zzafn = engine.zzzn & engine.zzafi; 
		engine.zzafn = engine.zzzv ^ engine.zzafn;
		engine.zzafn = engine.zzafn ^ engine.zzaeg; 
		engine.zzafg = engine.zzzn & engine.zzafi;
		engine.zzafg = engine.zzadk ^ engine.zzafg; 
		engine.zzafg = engine.zzafg | engine.zzaeg;
		engine.zzzk = engine.zzzn & engine.zzzk; 
		engine.zzzk = engine.zzzv ^ engine.zzzk;
		engine.zzafg = engine.zzzk ^ engine.zzafg; 
		engine.zzzk = engine.zzzn & engine.zzadk;
		engine.zzabw = engine.zzzk ^ engine.zzabw; 
		engine.zzzk = engine.zzzn & engine.zzadk;
		engine.zzzv = engine.zzaar & engine.zzadk; 
		engine.zzzk = engine.zzzv ^ engine.zzzk;
		engine.zzaej = engine.zzzk ^ engine.zzaej; 
		engine.zzzv = engine.zzzv ^ engine.zzzn;
		engine.zzadx = engine.zzzv ^ engine.zzadx; 
		engine.zzzv = engine.zzadk | engine.zzaar;
		engine.zzzv = engine.zzzn & (~engine.zzzv); 
		engine.zzzv = engine.zzafi ^ engine.zzzv;
		engine.zzzv = engine.zzzv & (~engine.zzaeg); 
		engine.zzzv = engine.zzacj ^ engine.zzzv;
		// zzadp accumulates the result of this group. The long block after it narrows many fields
		// by zzadp or by its complement.
		engine.zzacu = engine.zzaee & (~engine.zzacu); 
		engine.zzacu = engine.zzacw ^ engine.zzacu;
		engine.zzacu = engine.zzacu & (~engine.zzaag); 
		engine.zzacw = engine.zzacr ^ engine.zzaee;
		engine.zzafe = engine.zzacw ^ engine.zzafe; 
		engine.zzafe = engine.zzagh | engine.zzafe;
		engine.zzacj = engine.zzadg & engine.zzaee; 
		engine.zzafi = engine.zzacr & engine.zzaee;
		engine.zzacj = engine.zzafi ^ engine.zzacj; 
		engine.zzacj = engine.zzaam | engine.zzacj;
		engine.zzzk = engine.zzadg & (~engine.zzafi); 
		engine.zzzk = engine.zzafi ^ engine.zzzk;
		engine.zzzk = engine.zzzk & (~engine.zzagh); 
		engine.zzaez = engine.zzadg & (~engine.zzafi);
		engine.zzaez = engine.zzaay ^ engine.zzaez; 
		engine.zzaez = engine.zzaez & (~engine.zzaam);
		engine.zzaef = engine.zzadg & (~engine.zzafi); 
		engine.zzaef = engine.zzaee ^ engine.zzaef;
		engine.zzaez = engine.zzaef ^ engine.zzaez; 
		engine.zzzf = engine.zzaez ^ engine.zzzf;
		engine.zzzf = engine.zzaem | engine.zzzf; 
		engine.zzaez = engine.zzadg & engine.zzafi;
		engine.zzaez = engine.zzaay ^ engine.zzaez; 
		engine.zzaez = engine.zzaez & (~engine.zzaam);
		engine.zzaef = engine.zzaee & (~engine.zzafi); 
		engine.zzaef = engine.zzadg & (~engine.zzaef);
		engine.zzaew = engine.zzadg & engine.zzafi; 
		engine.zzaew = engine.zzaam | engine.zzaew;
		engine.zzaew = engine.zzacw ^ engine.zzaew; 
		engine.zzzk = engine.zzaew ^ engine.zzzk;
		engine.zzzf = engine.zzzk ^ engine.zzzf; 
		engine.zzadp = engine.zzzf ^ engine.zzadp;
		engine.zzabc = engine.zzadp & engine.zzabc; 
		engine.zzabc = engine.zzafo ^ engine.zzabc;
		engine.zzabc = engine.zzabr | engine.zzabc; 
		engine.zzzf = engine.zzadp & (~engine.zzafo);
		engine.zzzf = engine.zzafo ^ engine.zzzf; 
		engine.zzzk = engine.zzabr | engine.zzzf;
		engine.zzaew = engine.zzadp & (~engine.zzafo); 
		engine.zzacw = engine.zzadp & engine.zzafo;
		engine.zzacw = engine.zzach ^ engine.zzacw; 
		engine.zzabw = engine.zzadp & engine.zzabw;
		engine.zzabw = engine.zzadx ^ engine.zzabw; 
		engine.zzadx = engine.zzadp & engine.zzacv;
		engine.zzadx = engine.zzaby ^ engine.zzadx; 
		engine.zzaes = engine.zzabr | engine.zzadx;
		engine.zzady = engine.zzabr | engine.zzadx; 
		engine.zzabp = engine.zzadp & engine.zzaby;
		engine.zzaea = engine.zzabp ^ engine.zzaea; 
		engine.zzabp = engine.zzadp & engine.zzaaz;
		engine.zzaep = engine.zzadp & engine.zzacv; 
		engine.zzaep = engine.zzaep & (~engine.zzabr);
		engine.zzaep = engine.zzacw ^ engine.zzaep; 
		engine.zzzt = engine.zzadp & (~engine.zzzt);
		engine.zzzt = engine.zzabk ^ engine.zzzt; 
		engine.zzzt = engine.zzafh & engine.zzzt;
		engine.zzaaz = engine.zzaaz ^ engine.zzadp; 
		engine.zzaaz = engine.zzabr | engine.zzaaz;
		engine.zzaaz = engine.zzzf ^ engine.zzaaz; 
		engine.zzzf = engine.zzadp & engine.zzafo;
		engine.zzzf = engine.zzafo ^ engine.zzzf; 
		engine.zzzf = engine.zzzf & (~engine.zzabr);
		engine.zzabk = engine.zzabr & (~engine.zzadp); 
		engine.zzafo = engine.zzadp & engine.zzafo;
		engine.zzafo = engine.zzacv ^ engine.zzafo; 
		engine.zzafo = engine.zzabr | engine.zzafo;
		engine.zzacw = engine.zzadp & (~engine.zzacv); 
		engine.zzacw = engine.zzach ^ engine.zzacw;
		engine.zzaco = engine.zzacw & engine.zzabr; 
		engine.zzaco = engine.zzadx ^ engine.zzaco;
		engine.zzady = engine.zzacw ^ engine.zzady; 
		engine.zzafj = engine.zzadp & engine.zzafj;
		engine.zzafj = engine.zzaeq ^ engine.zzafj; 
		engine.zzaes = engine.zzafj ^ engine.zzaes;
		engine.zzafj = engine.zzadp & (~engine.zzach); 
		engine.zzafj = engine.zzacv ^ engine.zzafj;
		engine.zzafo = engine.zzafj ^ engine.zzafo; 
		engine.zzafg = engine.zzadp & (~engine.zzafg);
		engine.zzafg = engine.zzzv ^ engine.zzafg; 
		engine.zzafj = engine.zzadp & (~engine.zzacv);
		engine.zzafj = engine.zzaeq ^ engine.zzafj; 
		engine.zzagd = engine.zzadp & (~engine.zzagd);
		engine.zzagd = engine.zzadm ^ engine.zzagd; 
		engine.zzzt = engine.zzagd ^ engine.zzzt;
		engine.zzzq = engine.zzzt ^ engine.zzzq; 
		engine.zzzt = engine.zzadp & (~engine.zzaby);
		engine.zzzt = engine.zzagb ^ engine.zzzt; 
		engine.zzzt = engine.zzabr | engine.zzzt;
		engine.zzzt = engine.zzafj ^ engine.zzzt; 
		engine.zzafj = engine.zzadp & engine.zzacv;
		engine.zzafj = engine.zzacv ^ engine.zzafj; 
		engine.zzzk = engine.zzafj ^ engine.zzzk;
		engine.zzafn = engine.zzafn | engine.zzadp; 
		engine.zzafn = engine.zzzv ^ engine.zzafn;
		engine.zzaej = engine.zzadp & (~engine.zzaej); 
		engine.zzaej = engine.zzaek ^ engine.zzaej;
		engine.zzaej = engine.zzaej & engine.zzafh; 
		engine.zzaej = engine.zzabw ^ engine.zzaej;
		engine.zzadd = engine.zzaej ^ engine.zzadd; 
		engine.zzaau = engine.zzadp & engine.zzaau;
		engine.zzaau = engine.zzafa ^ engine.zzaau; 
		engine.zzaau = engine.zzafh & (~engine.zzaau);
		engine.zzaau = engine.zzafg ^ engine.zzaau; 
		engine.zzaau = engine.zzaau ^ engine.zzaca;
		// zzaau is first XORed with zzaca, and zzafg then receives its bitwise complement. A zero
		// zzaau gives a zzafg with every bit set, and both values remain in the engine. zzadu and
		// zzafn below follow the same pattern with zzaam.
		engine.zzafg = ~engine.zzaau; 
		engine.zzadu = engine.zzadp & (~engine.zzadu);
		engine.zzadu = engine.zzafz ^ engine.zzadu; 
		engine.zzadu = engine.zzafh & (~engine.zzadu);
		engine.zzadu = engine.zzafn ^ engine.zzadu; 
		engine.zzadu = engine.zzadu ^ engine.zzaam;
		engine.zzafn = ~engine.zzadu; 
		engine.zzaby = engine.zzaby ^ engine.zzadp;
		engine.zzabc = engine.zzaby ^ engine.zzabc; 
		engine.zzaet = engine.zzaee & engine.zzaet;
		engine.zzaet = engine.zzagh ^ engine.zzaet; 
		engine.zzaen = engine.zzaet ^ engine.zzaen;
		engine.zzaen = engine.zzaao | engine.zzaen; 
		engine.zzaet = engine.zzadg & engine.zzaee;
		engine.zzaet = engine.zzaee ^ engine.zzaet; 
		engine.zzaet = engine.zzaet & (~engine.zzaam);
		engine.zzaet = engine.zzacr ^ engine.zzaet; 
		engine.zzaet = engine.zzagh | engine.zzaet;
		engine.zzaby = engine.zzadg & (~engine.zzaee); 
		engine.zzaby = engine.zzaby & (~engine.zzaam);
		engine.zzzc = engine.zzaee & (~engine.zzzc); 
		engine.zzzc = engine.zzaad ^ engine.zzzc;
		engine.zzafm = engine.zzzc ^ engine.zzafm; 
		engine.zzaen = engine.zzafm ^ engine.zzaen;
		engine.zzabb = engine.zzaen ^ engine.zzabb; 
		engine.zzaen = engine.zzabb & (~engine.zzabg);
		engine.zzafm = engine.zzabb & (~engine.zzabg); 
		engine.zzabx = engine.zzaee & (~engine.zzabx);
		engine.zzabx = engine.zzadc ^ engine.zzabx; 
		engine.zzabx = engine.zzabx & (~engine.zzaag);
		engine.zzaec = engine.zzaee & (~engine.zzaec); 
		engine.zzaec = engine.zzabh ^ engine.zzaec;
		engine.zzacu = engine.zzaec ^ engine.zzacu; 
		engine.zzacu = engine.zzacu & (~engine.zzaao);
		engine.zzacu = engine.zzage ^ engine.zzacu; 
		engine.zzabf = engine.zzacu ^ engine.zzabf;
		// Four results are finished here: zzadw, zzabo, zzack and zzzm. The first three are each
		// followed by their complement into zzafu, zzacg and zzafy. Each complement must be taken
		// after its XOR, or it holds the old value.
		engine.zzafu = engine.zzabf & (~engine.zzafu); 
		engine.zzafu = engine.zzagc ^ engine.zzafu;
		engine.zzadw = engine.zzafu ^ engine.zzadw; 
		engine.zzafu = ~engine.zzadw;
		engine.zzabo = engine.zzabf & engine.zzabo; 
		engine.zzabo = engine.zzacg ^ engine.zzabo;
		engine.zzabo = engine.zzabo ^ engine.zzagh; 
		engine.zzacg = ~engine.zzabo;
		engine.zzafy = engine.zzabf & (~engine.zzafy); 
		engine.zzafy = engine.zzadj ^ engine.zzafy;
		engine.zzack = engine.zzafy ^ engine.zzack; 
		engine.zzafy = ~engine.zzack;
		engine.zzacx = engine.zzabf & engine.zzacx; 
		engine.zzacx = engine.zzaeo ^ engine.zzacx;
		engine.zzzm = engine.zzacx ^ engine.zzzm; 
		engine.zzacx = engine.zzaee ^ engine.zzadg;
		engine.zzacj = engine.zzacx ^ engine.zzacj; 
		engine.zzacx = engine.zzacr | engine.zzaee;
		engine.zzaeo = engine.zzadg & (~engine.zzacx); 
		engine.zzaeo = engine.zzafi ^ engine.zzaeo;
		engine.zzafi = engine.zzadg & engine.zzacx; 
		engine.zzafi = engine.zzacx ^ engine.zzafi;
		engine.zzafi = engine.zzaam | engine.zzafi; 
		engine.zzafi = engine.zzaeo ^ engine.zzafi;
		engine.zzzu = engine.zzacx ^ engine.zzzu; 
		engine.zzzu = engine.zzzu & (~engine.zzagh);
		engine.zzzu = engine.zzafi ^ engine.zzzu; 
		engine.zzafi = engine.zzadg & (~engine.zzacx);
		engine.zzafi = engine.zzacr ^ engine.zzafi; 
		engine.zzafi = engine.zzafi & (~engine.zzaam);
		engine.zzafi = engine.zzaga ^ engine.zzafi; 
		engine.zzafe = engine.zzafi ^ engine.zzafe;
		engine.zzafi = engine.zzadg & (~engine.zzacx); 
		engine.zzafi = engine.zzaay ^ engine.zzafi;
		engine.zzafi = engine.zzafi & engine.zzaam; 
		engine.zzafi = engine.zzacr ^ engine.zzafi;
		engine.zzaet = engine.zzafi ^ engine.zzaet; 
		engine.zzaet = engine.zzaet | engine.zzaem;
		engine.zzaet = engine.zzzu ^ engine.zzaet; 
		// zzzh is updated, and the masks that follow combine it with zzabb, zzabg, zzaci and zzzx.
		// Several of these fields were inputs earlier in the method and are overwritten here.
		engine.zzzh = engine.zzaet ^ engine.zzzh;
		engine.zzaet = engine.zzzh & (~engine.zzaci); 
		engine.zzzu = engine.zzzh & (~engine.zzabg);
		engine.zzafi = engine.zzzh & (~engine.zzzu); 
		engine.zzafi = engine.zzabb & (~engine.zzafi);
		engine.zzafm = engine.zzzu ^ engine.zzafm; 
		engine.zzaay = engine.zzzu ^ engine.zzabb;
		engine.zzaga = engine.zzabb & engine.zzzu; 
		engine.zzaeo = engine.zzabb & engine.zzzu;
		engine.zzadj = engine.zzzh & (~engine.zzaci); 
		engine.zzadj = engine.zzzx ^ engine.zzadj;
		engine.zzagc = engine.zzzh & (~engine.zzzx); 
		engine.zzacu = engine.zzzh ^ engine.zzzx;
		engine.zzage = engine.zzaci | engine.zzacu; 
		engine.zzaec = engine.zzacu & (~engine.zzaci);
		engine.zzabh = engine.zzaci | engine.zzacu; 
		engine.zzadc = engine.zzacu & (~engine.zzaci);
		engine.zzzc = engine.zzabb & engine.zzzh; 
		engine.zzafz = engine.zzabb & (~engine.zzzh);
		engine.zzafa = engine.zzaci | engine.zzzh; 
		engine.zzafa = engine.zzacu ^ engine.zzafa;
		engine.zzacu = engine.zzzx | engine.zzzh; 
		engine.zzaej = engine.zzaci | engine.zzacu;
		engine.zzacu = engine.zzacu & (~engine.zzzx); 
		engine.zzabw = engine.zzaci | engine.zzacu;
		engine.zzaej = engine.zzacu ^ engine.zzaej; 
		engine.zzacu = engine.zzabb & engine.zzzh;
		engine.zzaek = engine.zzabb & (~engine.zzzh); 
		engine.zzzv = engine.zzabg | engine.zzzh;
		engine.zzafj = engine.zzzv ^ engine.zzabb; 
		engine.zzagb = engine.zzabb & (~engine.zzzv);
		engine.zzagb = engine.zzabg ^ engine.zzagb; 
		engine.zzagd = engine.zzabb & (~engine.zzzv);
		engine.zzaen = engine.zzzv ^ engine.zzaen; 
		engine.zzaen = engine.zzacv & (~engine.zzaen);
		engine.zzzv = engine.zzabb & (~engine.zzzh); 
		engine.zzzv = engine.zzzu ^ engine.zzzv;
		engine.zzadm = engine.zzzh & engine.zzzx; 
		engine.zzaeq = engine.zzzx & (~engine.zzadm);
		engine.zzage = engine.zzaeq ^ engine.zzage; 
		engine.zzadc = engine.zzaeq ^ engine.zzadc;
		engine.zzacw = engine.zzaci | engine.zzaeq; 
		engine.zzacw = engine.zzaeq ^ engine.zzacw;
		engine.zzael = engine.zzadm ^ engine.zzael; 
		engine.zzadm = engine.zzabg & (~engine.zzzh);
		engine.zzaeq = engine.zzabb & (~engine.zzadm); 
		engine.zzafi = engine.zzadm ^ engine.zzafi;
		engine.zzacu = engine.zzadm ^ engine.zzacu; 
		engine.zzaeo = engine.zzadm ^ engine.zzaeo;
		engine.zzadx = engine.zzadm | engine.zzzh; 
		engine.zzaga = engine.zzadx ^ engine.zzaga;
		engine.zzaeq = engine.zzadx ^ engine.zzaeq; 
		engine.zzaeq = engine.zzacv & engine.zzaeq;
		engine.zzadx = engine.zzabb & (~engine.zzadm); 
		engine.zzadx = engine.zzadm ^ engine.zzadx;
		engine.zzabu = engine.zzabb & engine.zzadm; 
		engine.zzabu = engine.zzzu ^ engine.zzabu;
		engine.zzaek = engine.zzadm ^ engine.zzaek; 
		engine.zzafd = engine.zzadm ^ engine.zzabb;
		engine.zzacm = engine.zzabb & engine.zzzh; 
		engine.zzacm = engine.zzabg ^ engine.zzacm;
		engine.zzacl = engine.zzabg ^ engine.zzzh; 
		engine.zzaat = engine.zzabb & engine.zzacl;
		engine.zzaat = engine.zzabg ^ engine.zzaat; 
		engine.zzacq = engine.zzacl ^ engine.zzabb;
		engine.zzafz = engine.zzacl ^ engine.zzafz; 
		engine.zzacl = engine.zzzx & (~engine.zzzh);
		engine.zzaet = engine.zzacl ^ engine.zzaet; 
		engine.zzabt = engine.zzzh ^ engine.zzaci;
		engine.zzacx = engine.zzacx & (~engine.zzaee); 
		// zzaam, read as an input throughout the method, is itself reassigned here. Everything
		// above this point saw its incoming value, and the chain then folds it into zzadn.
		engine.zzaam = engine.zzaam | engine.zzacx;
		engine.zzaam = engine.zzaef ^ engine.zzaam; 
		engine.zzaam = engine.zzaam & (~engine.zzagh);
		engine.zzaef = engine.zzadg & (~engine.zzaee); 
		engine.zzaef = engine.zzaee ^ engine.zzaef;
		engine.zzaez = engine.zzaef ^ engine.zzaez; 
		engine.zzaam = engine.zzaez ^ engine.zzaam;
		engine.zzaam = engine.zzaam & (~engine.zzaem); 
		engine.zzaam = engine.zzafe ^ engine.zzaam;
		engine.zzadn = engine.zzaam ^ engine.zzadn; 
		engine.zzaam = engine.zzacn & (~engine.zzadn);
		engine.zzafe = engine.zzacn ^ engine.zzadn; 
		engine.zzaez = engine.zzadn | engine.zzacn;
		// zzaef, zzadh and zzaal all receive zzacn & ~zzadn. zzaal is then XORed with zzacn, which
		// gives zzacn & zzadn, and is narrowed by zzadk and then by zzaeg.
		engine.zzaef = engine.zzacn & (~engine.zzadn); 
		engine.zzadq = engine.zzadn | engine.zzacn;
		engine.zzadh = engine.zzacn & (~engine.zzadn); 
		engine.zzaal = engine.zzacn & (~engine.zzadn);
		engine.zzaal = engine.zzacn ^ engine.zzaal; 
		engine.zzaal = engine.zzaal & engine.zzadk;
		engine.zzaal = engine.zzaeg & (~engine.zzaal); 
		engine.zzacc = engine.zzaee & (~engine.zzacc);
		engine.zzacc = engine.zzaad ^ engine.zzacc; 
		engine.zzabx = engine.zzacc ^ engine.zzabx;
		engine.zzabx = engine.zzabx | engine.zzaao; 
		engine.zzabx = engine.zzafc ^ engine.zzabx;
		// zzaaf is updated, and the rest of the method pairs it with zzaav, zzabd, zzaan and zzzj.
		// This produces zzaeu, zzadi, zzacc, zzaex, zzaec and zzafs.
		engine.zzaaf = engine.zzabx ^ engine.zzaaf; 
		engine.zzabx = engine.zzabv & (~engine.zzaaf);
		engine.zzabx = engine.zzaan ^ engine.zzabx; 
		engine.zzabx = engine.zzaav | engine.zzabx;
		engine.zzafc = engine.zzafs & (~engine.zzaaf); 
		engine.zzafc = engine.zzafs ^ engine.zzafc;
		engine.zzacc = engine.zzafc & (~engine.zzaav); 
		engine.zzagc = engine.zzagc & engine.zzaaf;
		engine.zzagc = engine.zzacw ^ engine.zzagc; 
		engine.zzagc = engine.zzaan & engine.zzagc;
		engine.zzaad = engine.zzaaf | engine.zzabv; 
		engine.zzaad = engine.zzzj ^ engine.zzaad;
		engine.zzaad = engine.zzaav & (~engine.zzaad); 
		engine.zzaec = engine.zzaaf & (~engine.zzaec);
		engine.zzaec = engine.zzaej ^ engine.zzaec; 
		engine.zzaej = engine.zzacz & (~engine.zzaaf);
		engine.zzaex = engine.zzaaf | engine.zzaan; 
		engine.zzaex = engine.zzaan ^ engine.zzaex;
		engine.zzacc = engine.zzaex ^ engine.zzacc; 
		engine.zzaeu = engine.zzaex ^ engine.zzaeu;
		engine.zzaeu = engine.zzabd & (~engine.zzaeu); 
		engine.zzaeu = engine.zzacc ^ engine.zzaeu;
		engine.zzaex = engine.zzaex & (~engine.zzaav); 
		engine.zzacc = engine.zzaaf | engine.zzzj;
		engine.zzadi = engine.zzaav & (~engine.zzacc); 
		engine.zzadi = engine.zzacz ^ engine.zzadi;
		engine.zzadi = engine.zzabd & engine.zzadi; 
		engine.zzzp = engine.zzaav & (~engine.zzacc);
		engine.zzzp = engine.zzaej ^ engine.zzzp; 
		engine.zzadi = engine.zzzp ^ engine.zzadi;
		engine.zzacc = engine.zzaav & (~engine.zzacc); 
		engine.zzacc = engine.zzaan ^ engine.zzacc;
		engine.zzacc = engine.zzabd & (~engine.zzacc); 
		engine.zzabs = engine.zzaaf | engine.zzabs;
		engine.zzabs = engine.zzabv ^ engine.zzabs; 
		engine.zzadz = engine.zzabs ^ engine.zzadz;
		engine.zzacc = engine.zzadz ^ engine.zzacc; 
		engine.zzadz = engine.zzafv ^ engine.zzaaf;
		engine.zzaex = engine.zzadz ^ engine.zzaex; 
		engine.zzage = engine.zzage & (~engine.zzaaf);
		engine.zzage = engine.zzacw ^ engine.zzage; 
		engine.zzage = engine.zzaan & (~engine.zzage);
		engine.zzacw = engine.zzacs & (~engine.zzaaf); 
		engine.zzacw = engine.zzafs ^ engine.zzacw;
		engine.zzada = engine.zzacw ^ engine.zzada; 
		engine.zzada = engine.zzabd & engine.zzada;
		engine.zzabx = engine.zzacw ^ engine.zzabx; 
		engine.zzacs = engine.zzacs & (~engine.zzaaf);
		engine.zzacs = engine.zzaav & (~engine.zzacs); 
		engine.zzacs = engine.zzadz ^ engine.zzacs;
		engine.zzadj = engine.zzaaf & engine.zzadj; 
		engine.zzadj = engine.zzabt ^ engine.zzadj;
		engine.zzabt = engine.zzaav | engine.zzaaf; 
		engine.zzada = engine.zzabt ^ engine.zzada;
		engine.zzabh = engine.zzaaf | engine.zzabh; 
		engine.zzabh = engine.zzacl ^ engine.zzabh;
		engine.zzabh = engine.zzaan & engine.zzabh; 
		engine.zzabh = engine.zzadj ^ engine.zzabh;
		engine.zzacl = engine.zzaaf & engine.zzacl; 
		engine.zzacl = engine.zzabw ^ engine.zzacl;
		engine.zzacl = engine.zzaan & (~engine.zzacl); 
		engine.zzacl = engine.zzaec ^ engine.zzacl;
		engine.zzaec = engine.zzafs & (~engine.zzaaf); 
		engine.zzaec = engine.zzafv ^ engine.zzaec;
		engine.zzaec = engine.zzaec & (~engine.zzaav); 
		engine.zzaec = engine.zzafc ^ engine.zzaec;
		engine.zzaec = engine.zzabd & (~engine.zzaec); 
		engine.zzaet = engine.zzaaf & engine.zzaet;
		engine.zzaet = engine.zzafa ^ engine.zzaet; 
		engine.zzage = engine.zzaet ^ engine.zzage;
		engine.zzadc = engine.zzaaf & (~engine.zzadc); 
		engine.zzadc = engine.zzael ^ engine.zzadc;
		engine.zzagc = engine.zzadc ^ engine.zzagc; 
		engine.zzadc = engine.zzabv & (~engine.zzaaf);
		engine.zzadc = engine.zzacz ^ engine.zzadc; 
		engine.zzadc = engine.zzadc & (~engine.zzaav);
		engine.zzadc = engine.zzadz ^ engine.zzadc; 
		engine.zzaec = engine.zzadc ^ engine.zzaec;
		engine.zzafv = engine.zzaaf | engine.zzafv; 
		engine.zzafv = engine.zzabv ^ engine.zzafv;
		engine.zzaad = engine.zzafv ^ engine.zzaad; 
		engine.zzaad = engine.zzabd & (~engine.zzaad);
		engine.zzaad = engine.zzaex ^ engine.zzaad; 
		engine.zzaex = engine.zzzj & (~engine.zzaaf);
		engine.zzaex = engine.zzzj ^ engine.zzaex; 
		engine.zzaex = engine.zzaex & (~engine.zzaav);
		engine.zzaex = engine.zzaaf ^ engine.zzaex; 
		engine.zzaex = engine.zzabd & engine.zzaex;
		engine.zzaex = engine.zzabx ^ engine.zzaex; 
		engine.zzafs = engine.zzafs & (~engine.zzaaf);
		engine.zzafs = engine.zzafs & engine.zzaav; 
		engine.zzafs = engine.zzabd & (~engine.zzafs);
		engine.zzafs = engine.zzacs ^ engine.zzafs; 
		// zzzz receives this final chain, built from zzacr, zzadg and zzagh, and it is not read
		// again in this method.
		engine.zzacs = engine.zzacr & (~engine.zzaee);
		engine.zzacs = engine.zzadg & engine.zzacs; 
		engine.zzagf = engine.zzacs ^ engine.zzagf;
		engine.zzagf = engine.zzagh | engine.zzagf; 
		engine.zzagf = engine.zzacx ^ engine.zzagf;
		engine.zzagf = engine.zzagf & (~engine.zzaem); 
		engine.zzaby = engine.zzacs ^ engine.zzaby;
		engine.zzaby = engine.zzagh | engine.zzaby; 
		engine.zzaby = engine.zzacj ^ engine.zzaby;
		engine.zzagf = engine.zzaby ^ engine.zzagf; 
		engine.zzzz = engine.zzagf ^ engine.zzzz;
		// The last statement. Its zzacp value is not read again in this call and is left for the
		// next one.
		engine.zzacp = engine.zzaaj & (~engine.zzacp); 
	}
	
	/**
	 * The byte parameter is ignored. The constructor only delegates, so every instance wraps the
	 * given engine regardless of that byte.
	 */
	public BitsliceTransform2(zzca engine, byte unused) {
		this(engine);
	}

}
