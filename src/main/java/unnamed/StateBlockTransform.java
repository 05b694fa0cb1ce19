/*
 * Implements BlockTransform by running one fixed, straight-line run of AND, OR, XOR and NOT steps
 * over the fields of the zzca object supplied at construction. A constructor stores the zzca
 * reference, then each processBlock call reads and overwrites those fields in a fixed order. The
 * zzca object is therefore the shared state, and every call starts from whatever values the fields
 * hold at that moment, including changes left by earlier calls. There are no shifts, additions or
 * branches, so bit position i of every field written depends only on bit i of the fields read.
 * Later steps read fields that earlier steps overwrite, so the statements cannot be reordered
 * without changing the result.
 */
package unnamed;

import com.google.android.gms.internal.zzca;

/**
 * Its only behaviour is the in-place update of the zzca object passed at construction;
 * processBlock returns nothing and writes no array, so a caller sees the effect only by reading
 * that object's fields afterwards.
 */
public final class StateBlockTransform implements BlockTransform {
	/**
	 * Only the constructor assigns this field. If it is null, the first statement of processBlock
	 * throws NullPointerException.
	 */
	private zzca state;

	/**
	 * Keeps the reference as given, with no copy, so the fields processBlock rewrites are the same
	 * fields any other holder of this zzca object reads; two transforms built over one zzca object
	 * advance the same state.
	 */
	private StateBlockTransform(zzca state) {
		this.state = state;
	}
	
	/**
	 * Delegates to the private constructor and does no other setup, so processBlock works on
	 * whatever values the zzca fields already hold when it is first called.
	 */
	public StateBlockTransform(zzca state, byte marker) { this(state); }

	/* Mixes the words of the shared state in place with bitwise operations; both arrays are unused. */
	@Override
	public final void processBlock(final byte[] input, final byte[] output) {
			// Every statement reads current field values and overwrites exactly one field, so the
			// order is part of the computation: moving a statement changes which version of a
			// field later statements see. The first group mixes mostly zzaci, zzaan, zzzx, zzaaf,
			// zzzh and zzadt and deposits its results in zzadg, zzaev and zzaak.
			state.zzafm = state.zzaef ^ state.zzafm;
			// Keeps the bits of zzabm where zzaef and the previous zzafm agree, because ~(a ^ b)
			// is set only where a and b are equal. With 4-bit examples zzaef 1100, zzafm 1010 and
			// zzabm 1111, the XOR gives 0110 and its complement 1001, so zzafm becomes 1001.
			state.zzafm = state.zzabm & ~state.zzafm;
			// Starts a running XOR cascade in which each field absorbs the one written just before
			// it. Afterwards zzaew is the XOR of its old value with zzacw, zzacu, zzafk, zzabs,
			// the masked zzafm and zzaci, so flipping one bit of any of those flips the same bit
			// of zzaew.
			state.zzacu = state.zzacw ^ state.zzacu;
			state.zzafk = state.zzacu ^ state.zzafk;
			state.zzabs = state.zzafk ^ state.zzabs;
			state.zzafm = state.zzabs ^ state.zzafm;
			state.zzaci = state.zzafm ^ state.zzaci;
			state.zzaew = state.zzaci ^ state.zzaew;
			// zzafm is reused as scratch from here; its cascade value has already been read into
			// zzaci, which is the only use this method makes of it.
			state.zzafm = state.zzaaf | state.zzaew;
			state.zzabs = state.zzaan ^ state.zzaci;
			state.zzaex = state.zzabs ^ state.zzaex;
			state.zzaex = state.zzaex & ~state.zzaaf;
			// These two steps together set zzafk to zzzx & ~zzabs. With zzzx 1100 and zzabs 1010
			// the OR is 1110, and XOR with zzabs leaves 0100, which is 1100 & 0101.
			state.zzafk = state.zzzx | state.zzabs;
			state.zzafk = state.zzabs ^ state.zzafk;
			state.zzafk = state.zzaaf | state.zzafk;
			state.zzacu = state.zzaan & ~state.zzaci;
			// zzacu was just set to zzaan & ~zzaci, so ORing zzaci back in gives zzaan | zzaci.
			// The same value is recomputed into zzaat further down, before zzaan or zzaci change.
			state.zzaef = state.zzacu | state.zzaci;
			state.zzaef = state.zzaef & ~state.zzzx;
			state.zzaef = state.zzaci ^ state.zzaef;
			state.zzadx = state.zzacu ^ state.zzadx;
			state.zzafk = state.zzadx ^ state.zzafk;
			// zzadx is overwritten only after its XOR with zzacu has been folded into zzafk, so
			// that earlier value survives only inside zzafk.
			state.zzadx = state.zzzx | state.zzacu;
			state.zzadx = state.zzaci ^ state.zzadx;
			state.zzadx = state.zzaaf & state.zzadx;
			state.zzaat = state.zzacu & ~state.zzzx;
			state.zzaat = state.zzabs ^ state.zzaat;
			state.zzabs = state.zzaaf | state.zzaat;
			state.zzadx = state.zzaat ^ state.zzadx;
			state.zzaex = state.zzaat ^ state.zzaex;
			state.zzaex = state.zzzh & ~state.zzaex;
			state.zzaex = state.zzafk ^ state.zzaex;
			// Both statements read the same zzaex, so the AND must come first; once the OR
			// overwrites zzaex, the AND form is held only in zzafk.
			state.zzafk = state.zzadt & state.zzaex;
			state.zzaex = state.zzadt | state.zzaex;
			state.zzaat = state.zzaan | state.zzaci;
			state.zzzf = state.zzaaf | state.zzaat;
			state.zzzf = state.zzaew ^ state.zzzf;
			state.zzzf = state.zzzh & ~state.zzzf;
			state.zzzf = state.zzadx ^ state.zzzf;
			state.zzadx = state.zzaat ^ state.zzzx;
			state.zzabs = state.zzadx ^ state.zzabs;
			state.zzaco = state.zzaat ^ state.zzaco;
			state.zzaco = state.zzaco & ~state.zzaaf;
			state.zzaat = state.zzaci & ~state.zzaan;
			state.zzadx = state.zzaat & ~state.zzzx;
			state.zzadx = state.zzacu ^ state.zzadx;
			state.zzafm = state.zzadx ^ state.zzafm;
			state.zzafm = state.zzzh & state.zzafm;
			// zzaat held zzaci & ~zzaan, so this gives zzaci & ~(zzaci & ~zzaan), which reduces to
			// zzaci & zzaan. With zzaci 1100 and zzaan 1010, the inner value is 0100 and the
			// result is 1100 & 1011, that is 1000.
			state.zzaat = state.zzaci & ~state.zzaat;
			state.zzaat = state.zzzx | state.zzaat;
			state.zzaco = state.zzaat ^ state.zzaco;
			state.zzaco = state.zzzh & state.zzaco;
			state.zzaco = state.zzabs ^ state.zzaco;
			state.zzafk = state.zzaco ^ state.zzafk;
			// zzafk absorbs zzabm while zzabm still has its incoming value. zzabm is first
			// rewritten in the group around zzaeb, so moving this step below that point would
			// change zzafk. zzafk is not written again after this step.
			state.zzafk = state.zzafk ^ state.zzabm;
			state.zzaex = state.zzaco ^ state.zzaex;
			// Folds the mixed value into zzadg. Nothing later in this method reads zzadg, so its
			// effect shows only in the field value after the call.
			state.zzadg = state.zzaex ^ state.zzadg;
			// These two steps give zzzx & ~zzaci by the same OR-then-XOR identity. The OR with
			// zzaaf and the XOR with zzaef that follow build the term added into zzafm.
			state.zzaex = state.zzzx | state.zzaci;
			state.zzaex = state.zzaci ^ state.zzaex;
			state.zzaex = state.zzaaf | state.zzaex;
			state.zzaex = state.zzaef ^ state.zzaex;
			state.zzafm = state.zzaex ^ state.zzafm;
			// zzadt & zzafm must be taken before zzafm is overwritten with zzadt | zzafm. Both are
			// XORed with zzzf; one is folded into zzaev and the other into zzaak, which is not
			// written again and is a pivot of the group built around zzaba.
			state.zzaex = state.zzadt & state.zzafm;
			state.zzaex = state.zzzf ^ state.zzaex;
			state.zzaev = state.zzaex ^ state.zzaev;
			state.zzafm = state.zzadt | state.zzafm;
			state.zzafm = state.zzzf ^ state.zzafm;
			state.zzaak = state.zzafm ^ state.zzaak;
			// Starts a group keyed on zzzk and zzaea. The old zzacw was already read into zzacu at
			// the top of the method, so masking it here does not alter that earlier result.
			state.zzacw = state.zzacw & ~state.zzzk;
			state.zzacw = state.zzaea ^ state.zzacw;
			// zzaea is replaced by zzzc & zzaai only after the XOR above has used its incoming
			// value.
			state.zzaea = state.zzzc & state.zzaai;
			state.zzafl = state.zzaea ^ state.zzafl;
			state.zzaeq = state.zzafl ^ state.zzaeq;
			state.zzaeq = state.zzaaa & state.zzaeq;
			state.zzaeq = state.zzacw ^ state.zzaeq;
			state.zzaeq = state.zzaeq & state.zzabm;
			// zzzk & ~zzaea here and zzzk & zzaea two steps on split zzzk into parts with no
			// common set bit. For zzzk 1110 and zzaea 0110 they are 1000 and 0110, which OR back
			// to 1110.
			state.zzacw = state.zzzk & ~state.zzaea;
			state.zzacw = state.zzabh ^ state.zzacw;
			state.zzabh = state.zzzk & state.zzaea;
			state.zzabh = state.zzack ^ state.zzabh;
			state.zzabh = state.zzaaa & ~state.zzabh;
			state.zzabh = state.zzacw ^ state.zzabh;
			state.zzacq = state.zzabh ^ state.zzacq;
			// Each of zzaaz, zzacd, zzaff and zzaca is next ANDed with zzaar, three of them
			// against the complement of their own old value. Each is then XORed with a partner
			// field and either folded into zzaam, zzadd or zzzq, or kept in zzaca.
			state.zzaar = state.zzacq ^ state.zzaar;
			state.zzaaz = state.zzaar & ~state.zzaaz;
			state.zzaaz = state.zzacp ^ state.zzaaz;
			state.zzaam = state.zzaaz ^ state.zzaam;
			state.zzacd = state.zzaar & state.zzacd;
			state.zzacd = state.zzafj ^ state.zzacd;
			state.zzadd = state.zzacd ^ state.zzadd;
			state.zzaff = state.zzaar & ~state.zzaff;
			state.zzaff = state.zzabj ^ state.zzaff;
			state.zzzq = state.zzaff ^ state.zzzq;
			state.zzaca = state.zzaar & ~state.zzaca;
			state.zzaca = state.zzaeo ^ state.zzaca;
			// zzaca gets its last write of the method here, so every later read of zzaca, down to
			// the final statement, sees this value.
			state.zzaca = state.zzaca ^ state.zzzc;
			state.zzaea = state.zzzk & ~state.zzaea;
			state.zzaea = state.zzaet ^ state.zzaea;
			state.zzaea = state.zzaaa & ~state.zzaea;
			state.zzaea = state.zzaey ^ state.zzaea;
			// zzaeq has been held since being masked with zzabm. Adding zzaea now and folding the
			// sum into zzaah makes zzaah the pivot for the block that follows, which combines it
			// with zzaap, zzaax, zzabf, zzabn and zzacn.
			state.zzaeq = state.zzaea ^ state.zzaeq;
			state.zzaah = state.zzaeq ^ state.zzaah;
			state.zzaeq = state.zzaap ^ state.zzaah;
			// zzaey and zzaet split zzaax by zzaeq into disjoint parts. The further XOR makes
			// zzaet equal to zzaeq & ~zzaax, since y ^ (x & y) clears from y the bits it shares
			// with x. For zzaax 1100 and zzaeq 1010, the AND is 1000 and 1010 ^ 1000 is 0010.
			state.zzaey = state.zzaax & ~state.zzaeq;
			state.zzaet = state.zzaax & state.zzaeq;
			state.zzaet = state.zzaeq ^ state.zzaet;
			// Recomputes the value already in zzaey. The XOR then turns it into zzaeq | zzaax,
			// because where zzaeq is set the result is 1 and elsewhere it copies zzaax; with 1100
			// and 1010 this gives 1110.
			state.zzaeo = state.zzaax & ~state.zzaeq;
			state.zzaeo = state.zzaeq ^ state.zzaeo;
			// Must read zzaeo before the next statement replaces it with zzaeo ^ zzabf. zzaeq is
			// free to reuse because the three splits above have already taken its value.
			state.zzaeq = state.zzabf & ~state.zzaeo;
			state.zzaeo = state.zzaeo ^ state.zzabf;
			state.zzaff = state.zzaah & ~state.zzaap;
			state.zzado = state.zzaff ^ state.zzado;
			state.zzabj = state.zzabf & ~state.zzado;
			state.zzacd = state.zzaah & ~state.zzaff;
			state.zzafj = state.zzaax & ~state.zzacd;
			state.zzafj = state.zzaah ^ state.zzafj;
			state.zzacd = state.zzaax & ~state.zzacd;
			// The same value zzaax & ~zzaah is written into zzaaz, zzacp and zzacq, since neither
			// input changes between the three writes. Each copy then follows its own chain, so
			// they start equal and then separate.
			state.zzaaz = state.zzaax & ~state.zzaah;
			state.zzacp = state.zzaax & ~state.zzaah;
			state.zzacp = state.zzaap ^ state.zzacp;
			state.zzacp = state.zzabf | state.zzacp;
			state.zzacq = state.zzaax & ~state.zzaah;
			state.zzabh = state.zzaap & state.zzaah;
			state.zzacw = state.zzabh & ~state.zzabf;
			state.zzacw = state.zzaey ^ state.zzacw;
			state.zzacw = state.zzabn | state.zzacw;
			state.zzaaz = state.zzabh ^ state.zzaaz;
			state.zzack = state.zzaaz & ~state.zzabf;
			state.zzack = state.zzado ^ state.zzack;
			state.zzack = state.zzack & ~state.zzabn;
			state.zzaaz = state.zzaaz & state.zzabf;
			state.zzaaz = state.zzabt ^ state.zzaaz;
			state.zzaaz = state.zzaaz & ~state.zzabn;
			state.zzaaz = state.zzabj ^ state.zzaaz;
			state.zzaaz = state.zzacn & state.zzaaz;
			state.zzabj = state.zzaax & state.zzabh;
			state.zzabj = state.zzaap ^ state.zzabj;
			// zzabt and zzabj both receive zzabj & zzabf, because the first read sees zzabj before
			// its overwrite; the two start equal and then diverge.
			state.zzabt = state.zzabj & state.zzabf;
			state.zzabj = state.zzabj & state.zzabf;
			state.zzabh = state.zzaax & state.zzabh;
			state.zzado = state.zzaap & ~state.zzaah;
			state.zzafl = state.zzabf & ~state.zzado;
			state.zzafl = state.zzaet ^ state.zzafl;
			state.zzacw = state.zzafl ^ state.zzacw;
			state.zzafl = state.zzaax & ~state.zzado;
			state.zzafl = state.zzaff ^ state.zzafl;
			state.zzaeq = state.zzafl ^ state.zzaeq;
			// The chain through zzaeq, zzadi and zzaaz ends by folding into zzabg. Later reads of
			// zzabg combine it with values built from zzadu and zzaee.
			state.zzadi = state.zzaeq ^ state.zzadi;
			state.zzaaz = state.zzadi ^ state.zzaaz;
			state.zzabg = state.zzaaz ^ state.zzabg;
			state.zzado = state.zzaax & state.zzado;
			// zzaaz is reset to zzaah | zzaap after its previous value was folded into zzabg. This
			// new value seeds zzacd, zzadc, zzabh and zzacq below.
			state.zzaaz = state.zzaah | state.zzaap;
			state.zzacd = state.zzaaz ^ state.zzacd;
			state.zzacp = state.zzacd ^ state.zzacp;
			state.zzacp = state.zzabn | state.zzacp;
			state.zzacp = state.zzaeo ^ state.zzacp;
			state.zzabt = state.zzacd ^ state.zzabt;
			state.zzacd = state.zzaax & ~state.zzaaz;
			state.zzacd = state.zzacd & state.zzabf;
			state.zzacd = state.zzado ^ state.zzacd;
			state.zzack = state.zzacd ^ state.zzack;
			state.zzack = state.zzacn & ~state.zzack;
			state.zzack = state.zzacw ^ state.zzack;
			// zzack receives its last write of the method here. Every later read, including the
			// group built from zzaaa near the end, sees this value, so this step must stay ahead
			// of all of them.
			state.zzack = state.zzack ^ state.zzzk;
			state.zzacw = state.zzack & ~state.zzaca;
			state.zzadc = state.zzaaz ^ state.zzadc;
			state.zzabj = state.zzadc ^ state.zzabj;
			state.zzadc = state.zzaax & ~state.zzaaz;
			state.zzadc = state.zzaff ^ state.zzadc;
			state.zzabh = state.zzaaz ^ state.zzabh;
			state.zzabh = state.zzabf & ~state.zzabh;
			state.zzabh = state.zzaey ^ state.zzabh;
			state.zzacq = state.zzaaz ^ state.zzacq;
			state.zzaaz = state.zzabf & ~state.zzacq;
			state.zzaaz = state.zzafj ^ state.zzaaz;
			state.zzaaz = state.zzabn | state.zzaaz;
			state.zzaaz = state.zzabh ^ state.zzaaz;
			state.zzaaz = state.zzacn & state.zzaaz;
			state.zzacq = state.zzabf & ~state.zzacq;
			state.zzacq = state.zzadc ^ state.zzacq;
			state.zzacq = state.zzacq & ~state.zzabn;
			state.zzacq = state.zzabj ^ state.zzacq;
			state.zzacq = state.zzacn & ~state.zzacq;
			state.zzacq = state.zzacp ^ state.zzacq;
			// Folds the zzacq chain into zzzm. zzzm is next read only in the group around zzaeh,
			// where it masks four separate terms on their way into zzaav, zzaap, zzaaj and zzaeg.
			state.zzzm = state.zzacq ^ state.zzzm;
			state.zzacq = state.zzabf & state.zzaah;
			state.zzacq = state.zzaet ^ state.zzacq;
			state.zzacq = state.zzabn | state.zzacq;
			state.zzacq = state.zzabt ^ state.zzacq;
			state.zzaaz = state.zzacq ^ state.zzaaz;
			// zzadw, updated here, is read later only in the group built on zzzw, where it decides
			// which bits of zzabw and zzadv pass through.
			state.zzadw = state.zzaaz ^ state.zzadw;
			// Begins the group pivoting on zzabl. zzaal, zzadq and zzabl form a three-step XOR
			// cascade, and zzabl keeps the resulting value for the rest of the method because no
			// later statement writes it.
			state.zzaal = state.zzzc | state.zzaal;
			state.zzaal = state.zzabc ^ state.zzaal;
			state.zzadq = state.zzaal ^ state.zzadq;
			state.zzabl = state.zzadq ^ state.zzabl;
			// These four steps leave zzadq equal to zzabl & ~(zzzr & ~zzzj). The OR-then-XOR gives
			// zzabl & ~zzzj, the AND restricts it to zzzr, and XOR with zzabl clears those bits.
			// With zzabl 1111, zzzj 0011 and zzzr 0110, the result is 1111 ^ 0100, that is 1011.
			state.zzadq = state.zzabl | state.zzzj;
			state.zzadq = state.zzzj ^ state.zzadq;
			state.zzadq = state.zzzr & state.zzadq;
			state.zzadq = state.zzabl ^ state.zzadq;
			// zzabo & ~zzabl is formed three times, into zzaal, zzabt and zzaal again, and zzaap &
			// ~zzabl three times, into zzaet, zzabh and zzacp. zzabo, zzaap and zzabl do not
			// change in between, so each recomputation starts from the same value.
			state.zzaal = state.zzabo & ~state.zzabl;
			state.zzaal = state.zzzp ^ state.zzaal;
			state.zzabc = state.zzaaf & ~state.zzabl;
			state.zzabc = state.zzabo ^ state.zzabc;
			state.zzaaz = state.zzabd & state.zzabc;
			state.zzacq = state.zzabd & ~state.zzabc;
			state.zzabt = state.zzabo & ~state.zzabl;
			state.zzabt = state.zzabt & ~state.zzabd;
			state.zzabt = state.zzzj & ~state.zzabt;
			state.zzaet = state.zzaap & ~state.zzabl;
			state.zzaet = state.zzaet & ~state.zzaah;
			// zzacp reads zzaek before zzaek is itself masked by ~zzabl further down, so both
			// derived values come from the same incoming zzaek.
			state.zzacp = state.zzabl | state.zzaek;
			state.zzacp = state.zzady ^ state.zzacp;
			state.zzabj = state.zzabp & ~state.zzabl;
			state.zzabj = state.zzaej ^ state.zzabj;
			state.zzabj = state.zzzr & ~state.zzabj;
			state.zzadc = state.zzzp & ~state.zzabl;
			state.zzadc = state.zzaan ^ state.zzadc;
			state.zzadc = state.zzabd & ~state.zzadc;
			state.zzadc = state.zzaal ^ state.zzadc;
			state.zzadc = state.zzzj & state.zzadc;
			state.zzaal = state.zzabl | state.zzaan;
			state.zzaal = state.zzzd ^ state.zzaal;
			state.zzaaz = state.zzaal ^ state.zzaaz;
			state.zzaal = state.zzabo & ~state.zzabl;
			state.zzaal = state.zzaan ^ state.zzaal;
			state.zzaal = state.zzabd & ~state.zzaal;
			state.zzabh = state.zzaap & ~state.zzabl;
			state.zzabh = state.zzabp ^ state.zzabh;
			state.zzabh = state.zzabh & state.zzzr;
			state.zzabh = state.zzaen ^ state.zzabh;
			// zzabl | zzady is also recomputed into zzacp and zzacq later. zzady is not written
			// until after those, so all three start equal.
			state.zzabp = state.zzabl | state.zzady;
			state.zzabp = state.zzzj ^ state.zzabp;
			state.zzafj = state.zzzr | state.zzabp;
			state.zzafj = state.zzaen ^ state.zzafj;
			state.zzafj = state.zzafj & ~state.zzaah;
			state.zzabp = state.zzabp & ~state.zzzr;
			state.zzaek = state.zzaek & ~state.zzabl;
			state.zzaek = state.zzaap ^ state.zzaek;
			state.zzaek = state.zzzr & ~state.zzaek;
			state.zzaek = state.zzacp ^ state.zzaek;
			state.zzaek = state.zzaah | state.zzaek;
			state.zzacp = state.zzabl | state.zzaep;
			state.zzacp = state.zzabo ^ state.zzacp;
			state.zzaey = state.zzaan ^ state.zzabl;
			state.zzaay = state.zzabl | state.zzaay;
			state.zzaay = state.zzzj ^ state.zzaay;
			state.zzaep = state.zzabl | state.zzaep;
			state.zzaep = state.zzzp ^ state.zzaep;
			state.zzacq = state.zzaep ^ state.zzacq;
			state.zzaep = state.zzaen & ~state.zzabl;
			// zzaen ^ (zzaen & ~zzabl) equals zzaen & zzabl, because where zzaen is 1 the XOR
			// turns ~zzabl back into zzabl. With zzaen 1100 and zzabl 1010, the masked value is
			// 0100 and the XOR yields 1000.
			state.zzaep = state.zzaen ^ state.zzaep;
			state.zzaep = state.zzaep & ~state.zzzr;
			state.zzaep = state.zzaah | state.zzaep;
			state.zzaff = state.zzaaf & ~state.zzabl;
			state.zzaff = state.zzaad ^ state.zzaff;
			state.zzaff = state.zzabd & ~state.zzaff;
			// zzaad is rewritten to zzaaf ^ zzabl only after the statements above have used its
			// incoming value through zzaff.
			state.zzaad = state.zzaaf ^ state.zzabl;
			state.zzace = state.zzaad ^ state.zzace;
			state.zzadc = state.zzace ^ state.zzadc;
			state.zzaen = state.zzabl | state.zzaen;
			state.zzaen = state.zzabx ^ state.zzaen;
			state.zzaen = state.zzaah | state.zzaen;
			state.zzaen = state.zzaay ^ state.zzaen;
			state.zzaen = state.zzzz | state.zzaen;
			state.zzade = state.zzade & ~state.zzabl;
			state.zzade = state.zzaan ^ state.zzade;
			state.zzade = state.zzabd & ~state.zzade;
			state.zzade = state.zzaey ^ state.zzade;
			state.zzaej = state.zzaej ^ state.zzabl;
			state.zzabj = state.zzaej ^ state.zzabj;
			state.zzaek = state.zzabj ^ state.zzaek;
			state.zzaen = state.zzaek ^ state.zzaen;
			// Folding the zzaen chain into zzaba sets the second pivot of this group. zzaba is not
			// written again and is combined with zzaak, and later with zzzg, to build a family of
			// masks.
			state.zzaba = state.zzaen ^ state.zzaba;
			// All three fields get zzaba | zzaak because neither input changes between the writes.
			// Later each copy is XORed with a different term, into zzaen, zzaek and zzabj, so they
			// act as separate values from here on.
			state.zzaen = state.zzaba | state.zzaak;
			state.zzaek = state.zzaba | state.zzaak;
			state.zzabj = state.zzaba | state.zzaak;
			state.zzaej = state.zzaak & ~state.zzaba;
			state.zzacc = state.zzacc ^ state.zzabl;
			// zzabd & zzacc is computed twice into zzaey, because zzaey is overwritten in between;
			// zzabd and zzacc hold still across both.
			state.zzaey = state.zzabd & state.zzacc;
			state.zzaey = state.zzacp ^ state.zzaey;
			// zzaey ^ (zzzj & ~zzaey) equals zzaey | zzzj, and the next mask clears the bits set
			// in zzaav. With zzaey 1001, zzzj 0011 and zzaav 0001, the AND gives 0010, the XOR
			// 1011, and the mask leaves 1010.
			state.zzacp = state.zzzj & ~state.zzaey;
			state.zzacp = state.zzaey ^ state.zzacp;
			state.zzacp = state.zzacp & ~state.zzaav;
			state.zzaey = state.zzabd & state.zzacc;
			state.zzaey = state.zzaad ^ state.zzaey;
			state.zzaey = state.zzzj & state.zzaey;
			state.zzaey = state.zzade ^ state.zzaey;
			state.zzacp = state.zzaey ^ state.zzacp;
			// Folds into zzze, which is not written again. zzze is one of the main inputs of the
			// group built on zzaeh and, near the end, of zzafg and zzact.
			state.zzze = state.zzacp ^ state.zzze;
			state.zzacc = state.zzacc | state.zzabd;
			state.zzacc = state.zzzj & ~state.zzacc;
			state.zzacp = state.zzabl | state.zzady;
			state.zzacp = state.zzacp & ~state.zzaah;
			state.zzacp = state.zzadq ^ state.zzacp;
			state.zzacp = state.zzacp & ~state.zzzz;
			state.zzadq = state.zzabl | state.zzabo;
			state.zzadq = state.zzaaf ^ state.zzadq;
			state.zzaal = state.zzadq ^ state.zzaal;
			state.zzabt = state.zzaal ^ state.zzabt;
			state.zzacr = state.zzadq ^ state.zzacr;
			state.zzacr = state.zzzj & ~state.zzacr;
			state.zzacr = state.zzacq ^ state.zzacr;
			state.zzacq = state.zzabl | state.zzady;
			state.zzacq = state.zzady ^ state.zzacq;
			state.zzaet = state.zzacq ^ state.zzaet;
			state.zzaet = state.zzaet | state.zzzz;
			state.zzacq = state.zzabl | state.zzaaf;
			state.zzacq = state.zzabd & ~state.zzacq;
			state.zzacq = state.zzzp ^ state.zzacq;
			state.zzacq = state.zzzj & ~state.zzacq;
			state.zzacq = state.zzaan ^ state.zzacq;
			state.zzacq = state.zzacq | state.zzaav;
			state.zzacq = state.zzadc ^ state.zzacq;
			// Folds into zzzy, which stays fixed from here and, with zzzq, shapes the family of
			// zzaag-derived masks built later.
			state.zzzy = state.zzacq ^ state.zzzy;
			state.zzacq = state.zzzq & ~state.zzzy;
			state.zzadc = state.zzzy ^ state.zzzq;
			state.zzzp = state.zzabd & ~state.zzabl;
			state.zzzp = state.zzabc ^ state.zzzp;
			state.zzacc = state.zzzp ^ state.zzacc;
			state.zzacc = state.zzaav | state.zzacc;
			state.zzacc = state.zzabt ^ state.zzacc;
			// zzzg, fixed from here on, is combined with zzaba and zzaak to fill many fields. Some
			// of them start equal: zzzp, zzabc and zzadq all get zzabt & ~zzaba, and zzacd and
			// zzado get zzzg & ~zzaba. Each is then XORed with a different term.
			state.zzzg = state.zzacc ^ state.zzzg;
			state.zzacc = state.zzzg & ~state.zzaba;
			state.zzabt = state.zzzg & ~state.zzaak;
			state.zzzp = state.zzabt & ~state.zzaba;
			state.zzabc = state.zzabt & ~state.zzaba;
			state.zzadq = state.zzabt & ~state.zzaba;
			state.zzaal = state.zzaba | state.zzzg;
			// zzzg ^ (zzaba | zzzg) reduces to zzaba & ~zzzg. For zzaba 1100 and zzzg 1010, the OR
			// is 1110 and the XOR gives 0100.
			state.zzaal = state.zzzg ^ state.zzaal;
			state.zzaey = state.zzaak ^ state.zzzg;
			state.zzade = state.zzaey & ~state.zzaba;
			state.zzacc = state.zzaey ^ state.zzacc;
			state.zzaad = state.zzaey & ~state.zzaba;
			state.zzaey = state.zzaba | state.zzaey;
			state.zzaey = state.zzaak ^ state.zzaey;
			state.zzabj = state.zzzg ^ state.zzabj;
			state.zzabx = state.zzaba | state.zzzg;
			state.zzabx = state.zzabt ^ state.zzabx;
			state.zzace = state.zzzg ^ state.zzaba;
			state.zzacd = state.zzzg & ~state.zzaba;
			state.zzado = state.zzzg & ~state.zzaba;
			state.zzaeo = state.zzaak | state.zzzg;
			state.zzaej = state.zzaeo ^ state.zzaej;
			state.zzadi = state.zzaba | state.zzaeo;
			state.zzadi = state.zzabt ^ state.zzadi;
			state.zzadq = state.zzaeo ^ state.zzadq;
			state.zzado = state.zzaeo ^ state.zzado;
			state.zzabt = state.zzaeo & ~state.zzzg;
			state.zzaen = state.zzabt ^ state.zzaen;
			state.zzabt = state.zzaba | state.zzaeo;
			state.zzaeq = state.zzaba | state.zzzg;
			state.zzafl = state.zzaak & ~state.zzzg;
			state.zzafm = state.zzafl & ~state.zzaba;
			state.zzafm = state.zzaak ^ state.zzafm;
			state.zzacd = state.zzafl ^ state.zzacd;
			state.zzzf = state.zzafl & ~state.zzaba;
			state.zzzf = state.zzaeo ^ state.zzzf;
			state.zzaad = state.zzafl ^ state.zzaad;
			// zzafl is reset to zzaak & zzzg after its old value, zzaak & ~zzzg, has been used by
			// zzafm, zzacd, zzzf and zzaad. The two values are disjoint halves of zzaak.
			state.zzafl = state.zzaak & state.zzzg;
			state.zzade = state.zzafl ^ state.zzade;
			state.zzaek = state.zzafl ^ state.zzaek;
			state.zzabc = state.zzafl ^ state.zzabc;
			state.zzaex = state.zzaba | state.zzafl;
			state.zzaex = state.zzaak ^ state.zzaex;
			state.zzafl = state.zzzg & ~state.zzafl;
			// This chain ends in zzadu, which is written only here. It later masks zzzg and zzabg
			// and, with zzzw and zzzg, drives the group after zzafa.
			state.zzaef = state.zzady & ~state.zzabl;
			state.zzaef = state.zzaap ^ state.zzaef;
			state.zzadj = state.zzaef ^ state.zzadj;
			state.zzadj = state.zzadj & ~state.zzaah;
			state.zzadj = state.zzabh ^ state.zzadj;
			state.zzadj = state.zzzz | state.zzadj;
			state.zzabp = state.zzaef ^ state.zzabp;
			state.zzafj = state.zzabp ^ state.zzafj;
			state.zzaet = state.zzafj ^ state.zzaet;
			state.zzadu = state.zzaet ^ state.zzadu;
			state.zzaet = state.zzzg & ~state.zzadu;
			state.zzafj = state.zzabg & ~state.zzadu;
			state.zzzd = state.zzzd & ~state.zzabl;
			state.zzzd = state.zzabo ^ state.zzzd;
			state.zzaff = state.zzzd ^ state.zzaff;
			state.zzaff = state.zzzj & state.zzaff;
			state.zzaff = state.zzaaz ^ state.zzaff;
			state.zzaff = state.zzaav | state.zzaff;
			state.zzaff = state.zzacr ^ state.zzaff;
			// zzaff is completed by XOR with zzzs while zzzs still holds its incoming value; zzzs
			// is first overwritten in the zzafa group.
			state.zzaff = state.zzaff ^ state.zzzs;
			// zzaca | zzaff and zzaff & ~zzaca differ exactly by zzaca: the first keeps every bit
			// of zzaca, the second none. With zzaca 0011 and zzaff 0110 they are 0111 and 0100.
			state.zzacr = state.zzaca | state.zzaff;
			state.zzaaz = state.zzaff & ~state.zzaca;
			state.zzzd = state.zzack | state.zzaff;
			state.zzady = state.zzady & ~state.zzabl;
			state.zzady = state.zzady & ~state.zzzr;
			state.zzady = state.zzabl ^ state.zzady;
			state.zzady = state.zzaah | state.zzady;
			state.zzady = state.zzadb ^ state.zzady;
			state.zzacp = state.zzady ^ state.zzacp;
			// Folds into zzaai, which is not written again. zzaai later gates late terms through
			// OR and AND-NOT, as in zzadf, zzadr, zzafq and zzact.
			state.zzaai = state.zzacp ^ state.zzaai;
			state.zzacp = state.zzaap & ~state.zzabl;
			state.zzacp = state.zzzj ^ state.zzacp;
			state.zzacp = state.zzacp & ~state.zzzr;
			state.zzacp = state.zzaay ^ state.zzacp;
			state.zzaep = state.zzacp ^ state.zzaep;
			state.zzadj = state.zzaep ^ state.zzadj;
			// zzabe is formed and at once ORed with zzafk, which still holds the value last
			// written in the first group.
			state.zzabe = state.zzadj ^ state.zzabe;
			state.zzadj = state.zzabe | state.zzafk;
			// Builds zzzl, which is never written again. The masks of the following block come
			// mainly from zzzl, zzaeg, zzacn and zzadk.
			state.zzafb = state.zzafb & ~state.zzzc;
			state.zzafb = state.zzzt ^ state.zzafb;
			state.zzafb = state.zzabm & state.zzafb;
			state.zzafb = state.zzabq ^ state.zzafb;
			state.zzzl = state.zzafb ^ state.zzzl;
			state.zzafb = state.zzaeu ^ state.zzzl;
			// zzzl & ~zzaeg is formed four times, into zzabq, zzacp and twice into zzabo, and zzzl
			// & zzaeg three times. zzaeg keeps its incoming value until the end of the zzaeh
			// group, so each recomputation sees the same inputs.
			state.zzabq = state.zzzl & ~state.zzaeg;
			// The AND comes first because the next step overwrites zzabq. zzacn & zzabq and zzacn
			// & ~zzabq split zzacn into two parts with no common bit.
			state.zzzt = state.zzacn & state.zzabq;
			state.zzabq = state.zzacn & ~state.zzabq;
			state.zzabq = state.zzafd ^ state.zzabq;
			state.zzabq = state.zzadk & state.zzabq;
			state.zzaep = state.zzzl & ~state.zzadn;
			state.zzaep = state.zzaeg ^ state.zzaep;
			state.zzaep = state.zzacn & state.zzaep;
			state.zzacp = state.zzzl & ~state.zzaeg;
			state.zzacp = state.zzadn ^ state.zzacp;
			state.zzaay = state.zzacn & state.zzacp;
			state.zzaay = state.zzafb ^ state.zzaay;
			state.zzabq = state.zzaay ^ state.zzabq;
			state.zzaay = state.zzacn | state.zzacp;
			state.zzaay = state.zzadk & state.zzaay;
			state.zzafb = state.zzzl & state.zzaeg;
			state.zzafb = state.zzacf ^ state.zzafb;
			state.zzady = state.zzacn & state.zzafb;
			state.zzafb = state.zzacn & state.zzafb;
			state.zzadb = state.zzzl & state.zzaeg;
			state.zzadb = state.zzadn ^ state.zzadb;
			state.zzadb = state.zzacn & ~state.zzadb;
			state.zzabo = state.zzzl & ~state.zzaeg;
			state.zzabo = state.zzacf ^ state.zzabo;
			state.zzafb = state.zzabo ^ state.zzafb;
			state.zzafb = state.zzadk & ~state.zzafb;
			state.zzabo = state.zzzl & ~state.zzaeg;
			state.zzabo = state.zzafd ^ state.zzabo;
			state.zzabo = state.zzacn & state.zzabo;
			state.zzabo = state.zzadk & ~state.zzabo;
			state.zzacf = state.zzafd ^ state.zzzl;
			state.zzaep = state.zzacf ^ state.zzaep;
			state.zzacf = state.zzacf & ~state.zzacn;
			// zzacm takes zzzl & ~zzacm from its incoming value. After zzacf and zzaep have read
			// it, it is reused for zzzl & ~zzabu.
			state.zzacm = state.zzzl & ~state.zzacm;
			state.zzacm = state.zzafd ^ state.zzacm;
			state.zzacf = state.zzacm ^ state.zzacf;
			state.zzacf = state.zzadk & state.zzacf;
			state.zzacf = state.zzaep ^ state.zzacf;
			state.zzacf = state.zzabn | state.zzacf;
			state.zzaep = state.zzaeg ^ state.zzzl;
			state.zzaep = state.zzacn & state.zzaep;
			state.zzaep = state.zzacm ^ state.zzaep;
			state.zzacm = state.zzzl & ~state.zzabu;
			state.zzzt = state.zzacm ^ state.zzzt;
			state.zzafb = state.zzzt ^ state.zzafb;
			state.zzafb = state.zzafb & state.zzabn;
			// zzaeu was read once above, into zzafb, before this overwrite. Its new value is
			// folded into both zzael and zzady.
			state.zzaeu = state.zzzl & ~state.zzaeu;
			state.zzaeu = state.zzabu ^ state.zzaeu;
			state.zzael = state.zzaeu ^ state.zzael;
			state.zzael = state.zzadk & ~state.zzael;
			state.zzael = state.zzabn & ~state.zzael;
			state.zzael = state.zzabq ^ state.zzael;
			// Folds into zzaaq, which stays fixed and later masks terms of the zzaaa group through
			// AND and AND-NOT.
			state.zzaaq = state.zzael ^ state.zzaaq;
			state.zzady = state.zzaeu ^ state.zzady;
			state.zzady = state.zzadk & state.zzady;
			state.zzady = state.zzaep ^ state.zzady;
			state.zzady = state.zzady & state.zzabn;
			state.zzaep = state.zzzl & state.zzaeg;
			state.zzaep = state.zzaeg ^ state.zzaep;
			state.zzaep = state.zzacn & ~state.zzaep;
			state.zzaep = state.zzacp ^ state.zzaep;
			state.zzabo = state.zzaep ^ state.zzabo;
			state.zzady = state.zzabo ^ state.zzady;
			// zzaag, fixed from here, is the pivot for a dense set of masks with zzzy, zzzq and
			// zzafk. zzzq & zzaag is stored four times and zzzq & ~zzaag three times, each into a
			// different field that then follows its own chain.
			state.zzaag = state.zzady ^ state.zzaag;
			// zzaag & ~zzady, with zzady equal to zzaag & ~zzzy, gives zzaag & zzzy. With zzaag
			// 1100 and zzzy 1010, zzady is 0100 and zzaep becomes 1000 before zzzq is added.
			state.zzady = state.zzaag & ~state.zzzy;
			state.zzaep = state.zzaag & ~state.zzady;
			state.zzaep = state.zzaep ^ state.zzzq;
			state.zzacp = state.zzafk | state.zzaag;
			state.zzaeu = state.zzabe | state.zzacp;
			state.zzael = state.zzaag & ~state.zzafk;
			state.zzabq = state.zzaag & ~state.zzael;
			state.zzabu = state.zzzq & ~state.zzaag;
			state.zzzt = state.zzaag & state.zzzy;
			state.zzabu = state.zzzt ^ state.zzabu;
			state.zzacm = state.zzzq & state.zzzt;
			state.zzafd = state.zzafk ^ state.zzaag;
			state.zzabp = state.zzzq & state.zzaag;
			state.zzabp = state.zzady ^ state.zzabp;
			state.zzaef = state.zzzq & state.zzaag;
			state.zzaef = state.zzzt ^ state.zzaef;
			// zzzt | zzaag, with zzzt equal to zzzy & ~zzaag, equals zzzy | zzaag, so zzabh
			// becomes (zzzy | zzaag) ^ zzzq.
			state.zzzt = state.zzzy & ~state.zzaag;
			state.zzabh = state.zzzt | state.zzaag;
			state.zzabh = state.zzabh ^ state.zzzq;
			state.zzacm = state.zzzt ^ state.zzacm;
			state.zzaco = state.zzzq & state.zzaag;
			state.zzaco = state.zzzt ^ state.zzaco;
			state.zzzt = state.zzzq & ~state.zzaag;
			state.zzzt = state.zzady ^ state.zzzt;
			state.zzabs = state.zzzq & ~state.zzaag;
			state.zzaat = state.zzafk & ~state.zzaag;
			state.zzadx = state.zzaag | state.zzaat;
			// zzacu becomes zzzy ^ zzaag. The next four steps give zzacu | zzzq in zzaew and zzacu
			// & ~zzzq in zzacl, by the same identities used earlier.
			state.zzacu = state.zzzy ^ state.zzaag;
			state.zzaew = state.zzzq & ~state.zzacu;
			state.zzaew = state.zzacu ^ state.zzaew;
			state.zzacl = state.zzzq & state.zzacu;
			state.zzacl = state.zzacu ^ state.zzacl;
			state.zzabs = state.zzacu ^ state.zzabs;
			state.zzaes = state.zzzq & state.zzacu;
			state.zzaes = state.zzaag ^ state.zzaes;
			state.zzadl = state.zzzq & state.zzaag;
			state.zzadl = state.zzzy ^ state.zzadl;
			state.zzadz = state.zzafk & state.zzaag;
			state.zzacf = state.zzabo ^ state.zzacf;
			state.zzaac = state.zzacf ^ state.zzaac;
			state.zzacj = state.zzzl & state.zzacj;
			state.zzacj = state.zzaeg ^ state.zzacj;
			state.zzadb = state.zzacj ^ state.zzadb;
			state.zzaay = state.zzadb ^ state.zzaay;
			state.zzafb = state.zzaay ^ state.zzafb;
			// Folds into zzzo, which is never written again and masks many of the zzzw-group
			// terms.
			state.zzzo = state.zzafb ^ state.zzzo;
			state.zzaet = state.zzzo & ~state.zzaet;
			// zzzs is ANDed with zzzc from its incoming value and then rebuilt. The chain ends in
			// zzafa, the pivot for the next block.
			state.zzzs = state.zzzs & state.zzzc;
			state.zzzs = state.zzabr ^ state.zzzs;
			state.zzzs = state.zzzk | state.zzzs;
			state.zzada = state.zzzs ^ state.zzada;
			state.zzada = state.zzada & ~state.zzabm;
			state.zzada = state.zzaea ^ state.zzada;
			state.zzafa = state.zzada ^ state.zzafa;
			// zzafa & ~zzafh goes into zzada, then zzzv | zzada goes into both zzaea and zzada.
			// The first OR reads zzada before the second overwrites it, so both hold the same
			// value.
			state.zzada = state.zzafa & ~state.zzafh;
			state.zzaea = state.zzzv | state.zzada;
			state.zzada = state.zzzv | state.zzada;
			// Most of the next steps share one shape. A field is ANDed with zzafa, sometimes
			// against the complement of its own old value, then XORed with a partner. Often it is
			// then masked by zzabz or zzadt before being folded into zzaaw or zzzw.
			state.zzacs = state.zzafa & state.zzacs;
			state.zzacs = state.zzafn ^ state.zzacs;
			state.zzacs = state.zzabz & ~state.zzacs;
			state.zzafg = state.zzafa & ~state.zzafg;
			state.zzafg = state.zzafp ^ state.zzafg;
			// zzafh ^ (zzafa & ~zzafh) is zzafh | zzafa, which is then restricted to zzzv. With
			// zzafa 1100 and zzafh 1010, the AND is 0100 and the result is 1110.
			state.zzafp = state.zzafa & ~state.zzafh;
			state.zzafp = state.zzafh ^ state.zzafp;
			state.zzafp = state.zzzv & state.zzafp;
			state.zzacy = state.zzafa & ~state.zzacy;
			state.zzacy = state.zzadm ^ state.zzacy;
			state.zzacy = state.zzabz & ~state.zzacy;
			state.zzaez = state.zzaez & ~state.zzafa;
			state.zzadm = state.zzafa & ~state.zzzv;
			state.zzafn = state.zzafa & state.zzafh;
			state.zzzs = state.zzafa & ~state.zzacb;
			state.zzzs = state.zzacz ^ state.zzzs;
			state.zzzk = state.zzafa & state.zzafc;
			state.zzzk = state.zzaer ^ state.zzzk;
			state.zzzk = state.zzabz & ~state.zzzk;
			state.zzaae = state.zzafa & ~state.zzaae;
			state.zzaae = state.zzabw ^ state.zzaae;
			state.zzaae = state.zzabz & ~state.zzaae;
			state.zzaae = state.zzafg ^ state.zzaae;
			// zzafh ^ (zzafa & zzafh) is zzafh & ~zzafa. With the same 1100 and 1010, the AND is
			// 1000 and the result is 0010.
			state.zzafg = state.zzafa & state.zzafh;
			state.zzafg = state.zzafh ^ state.zzafg;
			state.zzafg = state.zzafg & ~state.zzzv;
			state.zzabw = state.zzabi | state.zzafa;
			state.zzabw = state.zzacz ^ state.zzabw;
			state.zzzk = state.zzabw ^ state.zzzk;
			state.zzabw = state.zzafa & state.zzacz;
			state.zzabw = state.zzafi ^ state.zzabw;
			state.zzabw = state.zzabz & state.zzabw;
			state.zzabw = state.zzadv ^ state.zzabw;
			state.zzabw = state.zzadt & ~state.zzabw;
			state.zzabw = state.zzaae ^ state.zzabw;
			state.zzaaw = state.zzabw ^ state.zzaaw;
			state.zzacx = state.zzafa & ~state.zzacx;
			state.zzacx = state.zzabi ^ state.zzacx;
			state.zzacx = state.zzabz & state.zzacx;
			state.zzacx = state.zzzs ^ state.zzacx;
			state.zzaec = state.zzafa & ~state.zzaec;
			state.zzaec = state.zzafi ^ state.zzaec;
			state.zzacs = state.zzaec ^ state.zzacs;
			state.zzafc = state.zzafa & state.zzafc;
			state.zzafc = state.zzafe ^ state.zzafc;
			state.zzafc = state.zzadt & ~state.zzafc;
			state.zzafc = state.zzacs ^ state.zzafc;
			// zzzw, fixed from here, drives the next group together with zzzg, zzadu and zzzo.
			// zzafe holds zzzw ^ zzzg and is masked by ~zzadu three times, into zzaec, zzafi and
			// zzafc.
			state.zzzw = state.zzafc ^ state.zzzw;
			state.zzafc = state.zzzw | state.zzzg;
			state.zzacs = state.zzzw & ~state.zzadu;
			state.zzafe = state.zzzw ^ state.zzzg;
			state.zzaec = state.zzafe & ~state.zzadu;
			state.zzaec = state.zzzw ^ state.zzaec;
			state.zzaec = state.zzzo & ~state.zzaec;
			state.zzafi = state.zzafe & ~state.zzadu;
			state.zzafi = state.zzafc ^ state.zzafi;
			state.zzafi = state.zzzo & ~state.zzafi;
			state.zzafc = state.zzafe & ~state.zzadu;
			state.zzafc = state.zzzg ^ state.zzafc;
			state.zzaet = state.zzafc ^ state.zzaet;
			state.zzacs = state.zzafe ^ state.zzacs;
			state.zzacs = state.zzzo & state.zzacs;
			// zzadu | zzafe is computed twice. The first copy is XORed with zzzw; the second is
			// XORed with zzafe itself, which leaves zzadu & ~zzafe.
			state.zzafc = state.zzadu | state.zzafe;
			state.zzafc = state.zzzw ^ state.zzafc;
			state.zzafi = state.zzafc ^ state.zzafi;
			state.zzafc = state.zzadu | state.zzafe;
			state.zzafc = state.zzafe ^ state.zzafc;
			// The AND must come before zzafc is masked by ~zzzo, since both read the same zzafc;
			// the two results split zzafc by zzzo.
			state.zzafe = state.zzafc & state.zzzo;
			state.zzafc = state.zzafc & ~state.zzzo;
			state.zzzs = state.zzzg & ~state.zzzw;
			state.zzabi = state.zzadu | state.zzzs;
			state.zzabw = state.zzzo & ~state.zzzs;
			state.zzafe = state.zzzs ^ state.zzafe;
			state.zzafe = state.zzaam | state.zzafe;
			state.zzaae = state.zzzs & ~state.zzadu;
			state.zzadv = state.zzadu | state.zzzw;
			state.zzaer = state.zzzg & state.zzzw;
			state.zzadv = state.zzaer ^ state.zzadv;
			state.zzacs = state.zzadv ^ state.zzacs;
			state.zzafe = state.zzacs ^ state.zzafe;
			state.zzacs = state.zzzw & ~state.zzzg;
			state.zzadv = state.zzacs & ~state.zzadu;
			state.zzadv = state.zzzs ^ state.zzadv;
			state.zzabw = state.zzadv ^ state.zzabw;
			state.zzabw = state.zzaam | state.zzabw;
			state.zzabw = state.zzafi ^ state.zzabw;
			// zzafi reads zzabw before zzabw is cleared where zzadw is set. The results, zzadw &
			// ~zzabw and zzabw & ~zzadw, have no common set bit.
			state.zzafi = state.zzadw & ~state.zzabw;
			state.zzabw = state.zzabw & ~state.zzadw;
			state.zzadv = state.zzzo & ~state.zzacs;
			state.zzadv = state.zzaae ^ state.zzadv;
			state.zzadv = state.zzadv & ~state.zzaam;
			state.zzabi = state.zzacs ^ state.zzabi;
			state.zzaec = state.zzabi ^ state.zzaec;
			state.zzadv = state.zzaec ^ state.zzadv;
			// zzadv meets zzadw twice: by OR for zzzn and by AND. The OR must come first because
			// the AND overwrites zzadv. zzadv then absorbs zzabz and becomes the partner of zzabr
			// in the late group.
			state.zzaec = state.zzadw | state.zzadv;
			state.zzaec = state.zzafe ^ state.zzaec;
			state.zzzn = state.zzaec ^ state.zzzn;
			state.zzadv = state.zzadv & state.zzadw;
			state.zzadv = state.zzafe ^ state.zzadv;
			state.zzadv = state.zzadv ^ state.zzabz;
			state.zzafc = state.zzacs ^ state.zzafc;
			state.zzafc = state.zzaam | state.zzafc;
			state.zzafc = state.zzaet ^ state.zzafc;
			state.zzabw = state.zzafc ^ state.zzabw;
			// The zzafc value is XORed into both zzabw and zzafi, which fold into zzabd and zzabn.
			// zzabn is read soon after, in the zzaeh group, to split zzaap.
			state.zzabd = state.zzabw ^ state.zzabd;
			state.zzafi = state.zzafc ^ state.zzafi;
			state.zzabn = state.zzafi ^ state.zzabn;
			// Chains into zzaee, which later combines with zzadu, zzabg and zzacq.
			state.zzacz = state.zzafa & ~state.zzacz;
			state.zzacz = state.zzacg ^ state.zzacz;
			state.zzacy = state.zzacz ^ state.zzacy;
			state.zzacy = state.zzadt & ~state.zzacy;
			state.zzacy = state.zzacx ^ state.zzacy;
			state.zzaee = state.zzacy ^ state.zzaee;
			state.zzacy = state.zzaee | state.zzacq;
			// zzaee & ~zzadu goes into zzacx and zzacz, and zzacz & zzabg into zzacg and zzacz;
			// each pair is equal when written.
			state.zzacx = state.zzaee & ~state.zzadu;
			state.zzacz = state.zzaee & ~state.zzadu;
			state.zzacg = state.zzacz & state.zzabg;
			state.zzacz = state.zzacz & state.zzabg;
			state.zzafi = state.zzabg | state.zzaee;
			state.zzafi = state.zzafi & ~state.zzaam;
			state.zzafc = state.zzadu | state.zzaee;
			state.zzabw = state.zzabg & ~state.zzafc;
			state.zzafc = state.zzabg & state.zzafc;
			// Ends in zzaeh, which is written nowhere else. With zzze, zzaac and zzaak, zzaeh
			// forms most masks of the following block, which feeds zzaav, zzaap, zzaaj and zzaeg.
			state.zzacb = state.zzafa & state.zzacb;
			state.zzacb = state.zzadf ^ state.zzacb;
			state.zzacb = state.zzabz & ~state.zzacb;
			state.zzacb = state.zzaez ^ state.zzacb;
			state.zzacb = state.zzadt & ~state.zzacb;
			state.zzacb = state.zzzk ^ state.zzacb;
			state.zzaeh = state.zzacb ^ state.zzaeh;
			// zzaeh & ~zzze is taken three times, into zzacb, zzaer and zzaae, each time from
			// unchanged inputs.
			state.zzacb = state.zzaeh & ~state.zzze;
			state.zzacb = state.zzacb & ~state.zzaev;
			state.zzzk = state.zzaeh | state.zzaac;
			state.zzaez = state.zzze | state.zzzk;
			state.zzaez = state.zzzk ^ state.zzaez;
			state.zzaez = state.zzaak & state.zzaez;
			state.zzadf = state.zzzk & ~state.zzze;
			state.zzadf = state.zzaeh ^ state.zzadf;
			state.zzaet = state.zzaak & state.zzadf;
			state.zzadf = state.zzadf & ~state.zzaak;
			// zzzk & ~zzze goes into both zzacs and zzafe; zzzk was just set to zzaeh | zzaac.
			state.zzacs = state.zzzk & ~state.zzze;
			state.zzafe = state.zzzk & ~state.zzze;
			state.zzaec = state.zzzk & ~state.zzaac;
			state.zzabi = state.zzze | state.zzaec;
			state.zzabi = state.zzaeh ^ state.zzabi;
			state.zzaec = state.zzze | state.zzaec;
			state.zzaec = state.zzaec | state.zzaak;
			state.zzaae = state.zzaeh & ~state.zzaac;
			state.zzzs = state.zzaae & ~state.zzze;
			state.zzzs = state.zzaac ^ state.zzzs;
			state.zzaae = state.zzaae & ~state.zzze;
			state.zzaer = state.zzaeh & ~state.zzze;
			state.zzabr = state.zzaeh ^ state.zzaac;
			state.zzafb = state.zzabr & ~state.zzze;
			state.zzaay = state.zzaak | state.zzafb;
			state.zzaay = state.zzabi ^ state.zzaay;
			state.zzafb = state.zzafb & ~state.zzaak;
			state.zzafb = state.zzzs ^ state.zzafb;
			state.zzafe = state.zzabr ^ state.zzafe;
			state.zzafe = state.zzafe & ~state.zzaak;
			state.zzafe = state.zzabi ^ state.zzafe;
			state.zzafe = state.zzafe | state.zzadd;
			state.zzadf = state.zzabr ^ state.zzadf;
			state.zzaae = state.zzabr ^ state.zzaae;
			state.zzzs = state.zzaak & state.zzaae;
			state.zzzs = state.zzadd | state.zzzs;
			state.zzzs = state.zzaay ^ state.zzzs;
			state.zzaae = state.zzaak & ~state.zzaae;
			state.zzaae = state.zzabi ^ state.zzaae;
			state.zzafe = state.zzaae ^ state.zzafe;
			// zzaeh ^ (zzaeh & ~zzze) reduces to zzaeh & zzze. With zzaeh 1100 and zzze 1010, the
			// masked value is 0100 and the result is 1000.
			state.zzaae = state.zzaeh & ~state.zzze;
			state.zzaae = state.zzaeh ^ state.zzaae;
			state.zzabi = state.zzaae & ~state.zzaak;
			state.zzaez = state.zzaae ^ state.zzaez;
			state.zzaay = state.zzze | state.zzaeh;
			state.zzaay = state.zzzk ^ state.zzaay;
			state.zzaay = state.zzaay | state.zzaak;
			state.zzaay = state.zzze ^ state.zzaay;
			state.zzaay = state.zzadd | state.zzaay;
			state.zzaay = state.zzadf ^ state.zzaay;
			state.zzadf = state.zzaeh & state.zzaac;
			state.zzzk = state.zzaac & ~state.zzadf;
			state.zzzk = state.zzze | state.zzzk;
			state.zzadb = state.zzadf ^ state.zzze;
			state.zzaet = state.zzadb ^ state.zzaet;
			state.zzaet = state.zzaet & ~state.zzadd;
			state.zzabi = state.zzadf ^ state.zzabi;
			state.zzabi = state.zzabi & ~state.zzadd;
			state.zzadf = state.zzaac & ~state.zzaeh;
			state.zzacj = state.zzadf & ~state.zzaak;
			state.zzacj = state.zzaae ^ state.zzacj;
			state.zzacj = state.zzacj & ~state.zzadd;
			state.zzacj = state.zzaez ^ state.zzacj;
			state.zzacj = state.zzzm & ~state.zzacj;
			state.zzaez = state.zzadf & ~state.zzze;
			state.zzaec = state.zzaez ^ state.zzaec;
			state.zzaec = state.zzzm & state.zzaec;
			state.zzaec = state.zzafe ^ state.zzaec;
			// The zzzm-masked term is folded into zzaav after every read of zzaav as a mask in the
			// zzabl group.
			state.zzaav = state.zzaec ^ state.zzaav;
			state.zzzk = state.zzadf ^ state.zzzk;
			state.zzzk = state.zzaak & ~state.zzzk;
			state.zzzk = state.zzabr ^ state.zzzk;
			state.zzaet = state.zzzk ^ state.zzaet;
			state.zzacj = state.zzaet ^ state.zzacj;
			// zzaap is rewritten only now, after all its uses as an input earlier in the method.
			// Its new value is split by zzabn, and zzabn ^ (zzaap & ~zzabn) gives zzabn | zzaap in
			// zzzk.
			state.zzaap = state.zzacj ^ state.zzaap;
			state.zzacj = state.zzaap & state.zzabn;
			state.zzaet = state.zzaap & ~state.zzabn;
			state.zzzk = state.zzaap & ~state.zzabn;
			state.zzzk = state.zzabn ^ state.zzzk;
			state.zzacs = state.zzadf ^ state.zzacs;
			state.zzacs = state.zzacs & ~state.zzaak;
			state.zzacs = state.zzadb ^ state.zzacs;
			state.zzabi = state.zzacs ^ state.zzabi;
			state.zzabi = state.zzzm & ~state.zzabi;
			state.zzabi = state.zzaay ^ state.zzabi;
			state.zzaaj = state.zzabi ^ state.zzaaj;
			state.zzadf = state.zzadf ^ state.zzze;
			state.zzadf = state.zzaak & ~state.zzadf;
			state.zzadf = state.zzze ^ state.zzadf;
			state.zzadf = state.zzadf | state.zzadd;
			state.zzadf = state.zzafb ^ state.zzadf;
			state.zzadf = state.zzzm & state.zzadf;
			state.zzadf = state.zzzs ^ state.zzadf;
			state.zzaeg = state.zzadf ^ state.zzaeg;
			// Begins the zzaeb group. The incoming values of zzzc and zzabm are last read in these
			// first steps, before both are reused as scratch in the same group.
			state.zzzc = state.zzadh & ~state.zzzc;
			state.zzzc = state.zzaed ^ state.zzzc;
			state.zzzc = state.zzabm & ~state.zzzc;
			state.zzzc = state.zzabv ^ state.zzzc;
			state.zzaeb = state.zzzc ^ state.zzaeb;
			state.zzafn = state.zzaeb ^ state.zzafn;
			state.zzafn = state.zzafn | state.zzzv;
			state.zzzc = state.zzafa & state.zzaeb;
			// zzaeb & ~(zzafh & zzaeb) is zzaeb & ~zzafh, the same value stored later in zzaay.
			state.zzabv = state.zzafh & state.zzaeb;
			state.zzabm = state.zzaeb & ~state.zzabv;
			state.zzaed = state.zzafa & ~state.zzabm;
			state.zzaed = state.zzabm ^ state.zzaed;
			state.zzaed = state.zzaed | state.zzzv;
			state.zzabm = state.zzafa & ~state.zzabv;
			state.zzabm = state.zzabv ^ state.zzabm;
			state.zzabm = state.zzabm & ~state.zzzv;
			state.zzadh = state.zzzv & ~state.zzabv;
			// zzafa & ~zzabv is stored in zzadf and zzafb. zzafa & zzaay is stored in zzacs, zzadb
			// and zzzc. Inputs are unchanged between the copies.
			state.zzadf = state.zzafa & ~state.zzabv;
			state.zzzs = state.zzzv & state.zzabv;
			state.zzafb = state.zzafa & ~state.zzabv;
			state.zzabi = state.zzafa & state.zzabv;
			state.zzabi = state.zzaeb ^ state.zzabi;
			state.zzada = state.zzabi ^ state.zzada;
			state.zzada = state.zzadp & state.zzada;
			state.zzabm = state.zzabi ^ state.zzabm;
			state.zzaay = state.zzaeb & ~state.zzafh;
			state.zzacs = state.zzafa & state.zzaay;
			state.zzacs = state.zzaay ^ state.zzacs;
			state.zzadh = state.zzacs ^ state.zzadh;
			state.zzadh = state.zzadp & ~state.zzadh;
			state.zzacs = state.zzacs & ~state.zzzv;
			state.zzadb = state.zzafa & state.zzaay;
			state.zzadb = state.zzafh ^ state.zzadb;
			state.zzaea = state.zzadb ^ state.zzaea;
			state.zzaea = state.zzadp & ~state.zzaea;
			state.zzaea = state.zzacs ^ state.zzaea;
			state.zzaea = state.zzabz & ~state.zzaea;
			state.zzzc = state.zzaay ^ state.zzzc;
			state.zzafn = state.zzzc ^ state.zzafn;
			state.zzafn = state.zzadp & ~state.zzafn;
			state.zzzc = state.zzafa & state.zzaay;
			state.zzzc = state.zzabv ^ state.zzzc;
			state.zzzs = state.zzzc ^ state.zzzs;
			state.zzzs = state.zzadp & ~state.zzzs;
			state.zzzs = state.zzabm ^ state.zzzs;
			state.zzabm = state.zzzv & ~state.zzzc;
			state.zzabm = state.zzabi ^ state.zzabm;
			state.zzafn = state.zzabm ^ state.zzafn;
			state.zzafn = state.zzabz & state.zzafn;
			state.zzabm = state.zzaeb & ~state.zzzv;
			state.zzabi = state.zzafh ^ state.zzaeb;
			// zzabi is now zzafh ^ zzaeb, and zzafa & ~zzabi is taken into both zzabv and zzacs.
			state.zzabv = state.zzafa & ~state.zzabi;
			state.zzacs = state.zzabi ^ state.zzafa;
			state.zzaed = state.zzacs ^ state.zzaed;
			state.zzacs = state.zzafa & ~state.zzabi;
			state.zzacs = state.zzaay ^ state.zzacs;
			state.zzacs = state.zzacs ^ state.zzzv;
			state.zzadf = state.zzabi ^ state.zzadf;
			state.zzafg = state.zzadf ^ state.zzafg;
			state.zzada = state.zzafg ^ state.zzada;
			state.zzada = state.zzabz & ~state.zzada;
			state.zzafg = state.zzzv & ~state.zzaeb;
			state.zzafg = state.zzzc ^ state.zzafg;
			state.zzafg = state.zzadp & state.zzafg;
			state.zzzc = state.zzaeb | state.zzafh;
			state.zzafb = state.zzzc ^ state.zzafb;
			state.zzabm = state.zzafb ^ state.zzabm;
			state.zzafg = state.zzabm ^ state.zzafg;
			state.zzafn = state.zzafg ^ state.zzafn;
			// Folds into zzaaa, which is written nowhere else. With zzack, zzaff, zzze and zzaca,
			// zzaaa seeds the last group.
			state.zzaaa = state.zzafn ^ state.zzaaa;
			// zzaaa ^ (zzaaa & ~zzack) equals zzaaa & zzack. The same zzaaa & ~zzack reappears in
			// zzaem, in zzacv and, at the very end, in zzacf, since zzaaa and zzack no longer
			// change.
			state.zzafn = state.zzaaa & ~state.zzack;
			state.zzafn = state.zzaaa ^ state.zzafn;
			state.zzafn = state.zzaca | state.zzafn;
			// zzafg, equal to zzaaa ^ zzze, is reused below both ANDed with zzaeh and ORed with
			// zzaev.
			state.zzafg = state.zzaaa ^ state.zzze;
			state.zzabm = state.zzaeh & state.zzafg;
			state.zzabm = state.zzze ^ state.zzabm;
			state.zzafb = state.zzafg ^ state.zzaeh;
			state.zzadf = state.zzaev | state.zzafg;
			state.zzabi = state.zzaeh & state.zzafg;
			state.zzaay = state.zzaeh & state.zzaaa;
			state.zzadb = state.zzze | state.zzaaa;
			state.zzadb = state.zzaeh & ~state.zzadb;
			state.zzadb = state.zzadb & ~state.zzaev;
			state.zzabr = state.zzaaa & state.zzze;
			// zzaec becomes zzabr ^ (zzaeh & zzabr), that is zzabr & ~zzaeh, where zzabr holds
			// zzaaa & zzze; zzabr itself is rebuilt below.
			state.zzaec = state.zzaeh & state.zzabr;
			state.zzaec = state.zzabr ^ state.zzaec;
			state.zzadf = state.zzaec ^ state.zzadf;
			state.zzadf = state.zzaaq & ~state.zzadf;
			state.zzadf = state.zzaai | state.zzadf;
			state.zzaec = state.zzaec & ~state.zzaev;
			state.zzafe = state.zzaev | state.zzabr;
			state.zzafe = state.zzafb ^ state.zzafe;
			state.zzabr = state.zzabr & ~state.zzaev;
			state.zzabr = state.zzabm ^ state.zzabr;
			state.zzabr = state.zzaaq & ~state.zzabr;
			// zzafb, equal to zzaaa & ~zzaff, keeps this value to the end; the final statements
			// read it into zzacf.
			state.zzafb = state.zzaaa & ~state.zzaff;
			state.zzaez = state.zzafb ^ state.zzack;
			state.zzaez = state.zzaez & ~state.zzaca;
			state.zzaae = state.zzack | state.zzafb;
			state.zzaae = state.zzafb ^ state.zzaae;
			state.zzaez = state.zzaae ^ state.zzaez;
			state.zzaae = state.zzafb & ~state.zzack;
			state.zzacf = state.zzaff | state.zzafb;
			state.zzabo = state.zzacf & ~state.zzack;
			// zzzu becomes (zzaff | zzafb) ^ zzack. It is read only by the next statement and by
			// the final statement.
			state.zzzu = state.zzacf ^ state.zzack;
			state.zzadr = state.zzaca | state.zzzu;
			state.zzadr = state.zzabo ^ state.zzadr;
			state.zzadr = state.zzadr & ~state.zzaai;
			state.zzacf = state.zzacf & ~state.zzack;
			state.zzaem = state.zzaaa & ~state.zzack;
			state.zzact = state.zzack | state.zzaaa;
			state.zzacv = state.zzaaa & ~state.zzack;
			state.zzaby = state.zzze & ~state.zzaaa;
			state.zzadb = state.zzaby ^ state.zzadb;
			state.zzabr = state.zzadb ^ state.zzabr;
			state.zzabr = state.zzabr & ~state.zzaai;
			state.zzadb = state.zzaeh & state.zzaby;
			state.zzadb = state.zzadb & ~state.zzaev;
			state.zzads = state.zzaev & state.zzaby;
			state.zzaby = state.zzze & ~state.zzaby;
			state.zzabi = state.zzaby ^ state.zzabi;
			state.zzaab = state.zzaeh & ~state.zzaby;
			state.zzaab = state.zzafg ^ state.zzaab;
			state.zzaab = state.zzaev | state.zzaab;
			state.zzaay = state.zzaby ^ state.zzaay;
			state.zzaby = state.zzaeh & ~state.zzaaa;
			state.zzaec = state.zzaby ^ state.zzaec;
			state.zzaec = state.zzaaq & ~state.zzaec;
			state.zzaec = state.zzafe ^ state.zzaec;
			state.zzabr = state.zzaec ^ state.zzabr;
			// zzabr, finished with zzzv, is paired with zzadv to build the masks that follow;
			// zzabr & zzadv is written into zzafe, zzaby and zzafr.
			state.zzabr = state.zzabr ^ state.zzzv;
			state.zzaec = state.zzabr & ~state.zzadv;
			// zzadv ^ (zzabr & zzadv) is zzadv & ~zzabr, and two steps on, zzadv ^ (zzabr &
			// ~zzadv) is zzadv | zzabr. With zzabr 1010 and zzadv 1100 these give 0100 and 1110.
			state.zzafe = state.zzabr & state.zzadv;
			state.zzafe = state.zzadv ^ state.zzafe;
			state.zzaby = state.zzabr & state.zzadv;
			state.zzaei = state.zzabr & ~state.zzadv;
			state.zzaei = state.zzadv ^ state.zzaei;
			state.zzafr = state.zzabr & state.zzadv;
			state.zzach = state.zzaaa ^ state.zzaff;
			state.zzacv = state.zzach ^ state.zzacv;
			state.zzafq = state.zzacv & ~state.zzaca;
			state.zzafq = state.zzaai | state.zzafq;
			state.zzach = state.zzach ^ state.zzack;
			state.zzaaz = state.zzach ^ state.zzaaz;
			state.zzach = state.zzaff & ~state.zzaaa;
			state.zzafo = state.zzack | state.zzach;
			state.zzacr = state.zzafo ^ state.zzacr;
			state.zzafo = state.zzacr & ~state.zzaai;
			state.zzafo = state.zzacr ^ state.zzafo;
			state.zzafo = state.zzafk & ~state.zzafo;
			state.zzaem = state.zzach ^ state.zzaem;
			state.zzafn = state.zzaem ^ state.zzafn;
			state.zzafn = state.zzaai | state.zzafn;
			state.zzafn = state.zzaaz ^ state.zzafn;
			state.zzafo = state.zzafn ^ state.zzafo;
			// Folds into zzaar a second time. Its first update near the top gated four fields;
			// this one is not read again in the method.
			state.zzaar = state.zzafo ^ state.zzaar;
			state.zzaem = state.zzaca & ~state.zzaem;
			state.zzaem = state.zzaai | state.zzaem;
			state.zzacf = state.zzach ^ state.zzacf;
			state.zzafo = state.zzach ^ state.zzack;
			state.zzafo = state.zzaca & ~state.zzafo;
			state.zzafo = state.zzacv ^ state.zzafo;
			state.zzaem = state.zzafo ^ state.zzaem;
			state.zzaae = state.zzach ^ state.zzaae;
			state.zzacw = state.zzaae ^ state.zzacw;
			state.zzafq = state.zzacw ^ state.zzafq;
			state.zzach = state.zzaff & ~state.zzach;
			state.zzzd = state.zzach ^ state.zzzd;
			state.zzzd = state.zzaca & state.zzzd;
			state.zzzd = state.zzabo ^ state.zzzd;
			state.zzadr = state.zzzd ^ state.zzadr;
			state.zzadr = state.zzadr & ~state.zzafk;
			state.zzadr = state.zzaem ^ state.zzadr;
			// zzafa is rewritten from the zzadr chain. Every later use pairs the new zzafa with
			// zzabr and zzadv, while the earlier block saw only the old value.
			state.zzafa = state.zzadr ^ state.zzafa;
			state.zzadr = state.zzadv & ~state.zzafa;
			state.zzaby = state.zzadr ^ state.zzaby;
			state.zzadr = state.zzafa ^ state.zzadv;
			// zzabr & zzadr, with zzadr equal to zzafa ^ zzadv, is stored in zzzd, zzabo and
			// zzacw, and each is then combined with a different field.
			state.zzzd = state.zzabr & state.zzadr;
			state.zzzd = state.zzafa ^ state.zzzd;
			state.zzabo = state.zzabr & state.zzadr;
			state.zzabo = state.zzadv ^ state.zzabo;
			state.zzacw = state.zzabr & state.zzadr;
			// zzaaj & ~zzafa here and zzaaj & zzafa below split zzaaj into two parts with no
			// common bit.
			state.zzaae = state.zzaaj & ~state.zzafa;
			state.zzafo = state.zzafa & state.zzadv;
			state.zzacv = state.zzabr & ~state.zzafo;
			state.zzafn = state.zzadv & ~state.zzafo;
			state.zzafn = state.zzabr & ~state.zzafn;
			state.zzaaz = state.zzaaj & state.zzafa;
			state.zzacr = state.zzafa | state.zzadv;
			state.zzabk = state.zzabr & state.zzacr;
			state.zzabk = state.zzadr ^ state.zzabk;
			state.zzafr = state.zzacr ^ state.zzafr;
			state.zzzi = state.zzabr & ~state.zzacr;
			state.zzafs = state.zzabr & state.zzacr;
			state.zzafs = state.zzadv ^ state.zzafs;
			state.zzaft = state.zzacr ^ state.zzabr;
			state.zzacv = state.zzacr ^ state.zzacv;
			state.zzafu = state.zzacr & ~state.zzadv;
			state.zzafu = state.zzabr & ~state.zzafu;
			state.zzafv = state.zzabr & ~state.zzacr;
			state.zzafv = state.zzafa ^ state.zzafv;
			state.zzafw = state.zzafa & ~state.zzadv;
			state.zzacw = state.zzafw ^ state.zzacw;
			state.zzafx = state.zzabr & state.zzafw;
			state.zzafn = state.zzafw ^ state.zzafn;
			state.zzafw = state.zzabr & state.zzafw;
			state.zzafw = state.zzacr ^ state.zzafw;
			state.zzact = state.zzach ^ state.zzact;
			state.zzach = state.zzact & ~state.zzaca;
			state.zzach = state.zzacf ^ state.zzach;
			state.zzach = state.zzaai | state.zzach;
			state.zzact = state.zzact & ~state.zzaca;
			state.zzact = state.zzack ^ state.zzact;
			state.zzact = state.zzaai | state.zzact;
			state.zzact = state.zzaez ^ state.zzact;
			state.zzact = state.zzafk & state.zzact;
			state.zzact = state.zzafq ^ state.zzact;
			// Folds into zzaci, which was last changed in the first group's cascade.
			state.zzaci = state.zzact ^ state.zzaci;
			// zzact is reset to zzaaa & ~zzze. zzaeh & ~zzact is stored twice, into zzafq and
			// zzaay, and zzact ^ (zzaeh & zzact) gives zzact & ~zzaeh.
			state.zzact = state.zzaaa & ~state.zzze;
			state.zzafq = state.zzaeh & state.zzact;
			state.zzafq = state.zzact ^ state.zzafq;
			state.zzaez = state.zzaaq & ~state.zzafq;
			state.zzacf = state.zzaev | state.zzact;
			state.zzacf = state.zzaay ^ state.zzacf;
			state.zzacf = state.zzaaq & state.zzacf;
			state.zzacf = state.zzafq ^ state.zzacf;
			state.zzacf = state.zzaai | state.zzacf;
			state.zzafq = state.zzaeh & ~state.zzact;
			state.zzaay = state.zzze | state.zzact;
			state.zzafy = state.zzaay ^ state.zzaeh;
			state.zzadb = state.zzafy ^ state.zzadb;
			state.zzadb = state.zzaaq & state.zzadb;
			state.zzafq = state.zzaay ^ state.zzafq;
			state.zzafq = state.zzafq & ~state.zzaev;
			state.zzafq = state.zzabi ^ state.zzafq;
			state.zzacb = state.zzaay ^ state.zzacb;
			// zzact ^ (zzaeh & ~zzact) gives zzact | zzaeh, which is then restricted to zzaev.
			state.zzaay = state.zzaeh & ~state.zzact;
			state.zzaay = state.zzact ^ state.zzaay;
			state.zzaay = state.zzaay & state.zzaev;
			state.zzaay = state.zzafg ^ state.zzaay;
			state.zzaez = state.zzaay ^ state.zzaez;
			state.zzacf = state.zzaez ^ state.zzacf;
			// Folds into zzzr. Its incoming value gated terms in the zzabl group, and all those
			// reads are above, so they see the old value.
			state.zzzr = state.zzacf ^ state.zzzr;
			// The method ends with zzacf set to zzzu ^ (zzaca | (zzafb ^ (zzaaa & ~zzack))). Since
			// processBlock returns nothing, this and the other field writes are its whole output.
			state.zzacf = state.zzaaa & ~state.zzack;
			state.zzacf = state.zzafb ^ state.zzacf;
			state.zzacf = state.zzaca | state.zzacf;
			state.zzacf = state.zzzu ^ state.zzacf;
	}
}
