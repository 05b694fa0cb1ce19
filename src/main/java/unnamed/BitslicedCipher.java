/*
 * Applies one fixed round of bitwise logic to the integer fields of a shared zzca object, reading
 * and rewriting them in place. The only operators are XOR, AND, OR and complement, with no shifts
 * or arithmetic, so bit k of every result depends only on bit k of the inputs, and each bit
 * position runs the same Boolean circuit on its own. The constructor stores the zzca reference,
 * and each processBlock call runs the whole straight-line sequence over it, leaving the results in
 * those fields for the next call or any other holder of the object. Many fields serve both as
 * carried values and as scratch, so the order of the statements matters.
 */
package unnamed;

import com.google.android.gms.internal.zzca;

/**
 * Keeps nothing of its own except the zzca reference; every result of processBlock is written into
 * that object rather than held here.
 */
public final class BitslicedCipher implements BlockTransform {
    /**
     * Set once by the constructor and never reassigned in this class. processBlock mutates the
     * object it points to, so any other code sharing the same zzca object sees every update.
     */
    private zzca state;

    /**
     * Stores the reference as given, with no copy, so the caller's object becomes the working
     * state that each call rewrites.
     */
    private BitslicedCipher(zzca state) {
        this.state = state;
    }

    /**
     * Runs the whole sequence exactly once per call, with no loop or branch, so each call does the
     * same fixed amount of work. Every call starts from whatever the previous call or other code
     * left in the fields. Because many fields are updated with ^=, a second call folds its values
     * on top of the first rather than repeating it.
     */
    @Override
    public final void processBlock(byte[] input, byte[] output) {
        // The two XORs leave zzafg equal to its old value XOR zzads XOR zzaab. That combination
        // reaches only zzaeu, because zzafg is reassigned before anything else reads it.
        state.zzafg ^= state.zzads;
        state.zzafg ^= state.zzaab;
        state.zzaeu ^= state.zzafg;
        // zzadt becomes (zzadt AND zzaab) XOR zzaew. This must run before zzaew is reassigned on
        // the next statement; swapping the two would feed the new zzzd XOR zzabf into zzadt
        // instead.
        state.zzadt &= state.zzaab;
        state.zzadt ^= state.zzaew;
        state.zzaew = state.zzzd ^ state.zzabf;
        state.zzafg = state.zzaew ^ state.zzaap;
        // An OR followed by XOR with the same operand is an AND-NOT. With zzaap = binary 1100 and
        // zzaew = 1010, the OR is 1110, and XOR with 1010 leaves 0100, which is zzaap AND NOT
        // zzaew. That value is then folded into zzabx.
        state.zzads = state.zzaap | state.zzaew;
        state.zzads ^= state.zzaew;
        state.zzabx ^= state.zzads;
        // The same OR is built again because the previous value in zzads was consumed and
        // replaced. This time it is masked by NOT zzabn instead of being XORed.
        state.zzads = state.zzaap | state.zzaew;
        state.zzads &= ~state.zzabn;
        state.zzads ^= state.zzafb;
        state.zzaer ^= state.zzads;
        state.zzads = state.zzzd & ~state.zzaap;
        state.zzads ^= state.zzabf;
        state.zzads |= state.zzabn;
        state.zzads ^= state.zzaek;
        state.zzads |= state.zzaax;
        state.zzads ^= state.zzabx;
        // zzabx's carried value was consumed by the previous statement, so zzabx is free to serve
        // as scratch for the zzzd XOR zzzt chain that ends in zzacx.
        state.zzabx = state.zzzd ^ state.zzzt;
        state.zzabx &= state.zzaab;
        state.zzabx ^= state.zzaet;
        state.zzabx = state.zzabn & ~state.zzabx;
        state.zzabx ^= state.zzadt;
        // The result passes through zzacx into zzaac. zzacx is then immediately reused for zzaac
        // AND NOT zzaas, so its carried value survives only inside zzaac.
        state.zzacx ^= state.zzabx;
        state.zzaac ^= state.zzacx;
        state.zzacx = state.zzaac & ~state.zzaas;
        state.zzabx = state.zzaas | state.zzaac;
        // zzaet = zzabf AND zzzd stays unchanged until the later step zzaet = zzabf & ~zzaet.
        // Several statements in between read it in this form.
        state.zzaet = state.zzabf & state.zzzd;
        state.zzaek = state.zzaet & state.zzabn;
        state.zzaek ^= state.zzaen;
        state.zzaek &= ~state.zzaax;
        state.zzaeh ^= state.zzaet;
        state.zzabu ^= state.zzaeh;
        state.zzabu |= state.zzaax;
        state.zzaeh = state.zzaet & ~state.zzaap;
        state.zzaeh ^= state.zzaew;
        state.zzaeh |= state.zzabn;
        state.zzaeh ^= state.zzafg;
        state.zzacj ^= state.zzaeh;
        state.zzacj |= state.zzaah;
        state.zzacj ^= state.zzabw;
        // zzabi is updated from the zzacj chain. zzacj and zzabw are then reused for zzaas AND NOT
        // zzabi and zzaac AND NOT zzabi, which read the new zzabi.
        state.zzabi ^= state.zzacj;
        state.zzacj = state.zzaas & ~state.zzabi;
        state.zzabw = state.zzaac & ~state.zzabi;
        state.zzaeh = state.zzaap | state.zzaet;
        state.zzaeh ^= state.zzacp;
        // (zzaet AND NOT zzaap) XOR zzaet equals zzaet AND zzaap. Where a zzaap bit is 1, the
        // first term is 0 and the XOR returns zzaet; where it is 0, the two terms cancel.
        state.zzacp = state.zzaet & ~state.zzaap;
        state.zzacp ^= state.zzaet;
        state.zzaew = state.zzacp & ~state.zzabn;
        state.zzaew ^= state.zzacn;
        state.zzaek ^= state.zzaew;
        state.zzaek |= state.zzaah;
        state.zzaek ^= state.zzads;
        state.zzabk ^= state.zzaek;
        // From here the just-updated zzabk is combined with zzzi, zzzq and zzaao into many
        // products. These read the incoming zzzi, which is updated only near the end of the
        // method, so moving that later update above this block would change every product here.
        state.zzaek = state.zzzi & state.zzabk;
        state.zzads = state.zzzi & ~state.zzabk;
        state.zzads &= state.zzzq;
        state.zzads ^= state.zzabk;
        state.zzadj ^= state.zzabk;
        state.zzaew = state.zzabk & ~state.zzaao;
        // zzacn and zzaew receive the same product, zzzi AND zzabk AND NOT zzaao. zzacn keeps it
        // for later, while zzaew is at once XORed with zzabk and passed into zzafh.
        state.zzacn = state.zzzi & state.zzaew;
        state.zzaew = state.zzzi & state.zzaew;
        state.zzaew ^= state.zzabk;
        state.zzafh ^= state.zzaew;
        state.zzaew &= ~state.zzzq;
        state.zzaew ^= state.zzabk;
        state.zzaen = state.zzaao & ~state.zzabk;
        // (zzzi AND zzaen) XOR zzaen reduces to zzaen AND NOT zzzi, which is then masked by NOT
        // zzzq.
        state.zzafb = state.zzzi & state.zzaen;
        state.zzafb ^= state.zzaen;
        state.zzafb &= ~state.zzzq;
        state.zzaen = state.zzzi & state.zzaen;
        state.zzaen = state.zzzq & ~state.zzaen;
        state.zzaen ^= state.zzadj;
        // zzadj is rebuilt as zzaao OR zzabk only after its previous value, zzadj XOR zzabk, was
        // consumed into zzaen on the line before.
        state.zzadj = state.zzaao | state.zzabk;
        state.zzade = state.zzzi & ~state.zzadj;
        state.zzaek ^= state.zzadj;
        state.zzaek = state.zzzq & ~state.zzaek;
        // Since zzadj was just set to zzaao OR zzabk, zzadj AND NOT zzabk is simply zzaao AND NOT
        // zzabk here.
        state.zzaee = state.zzadj & ~state.zzabk;
        state.zzaee = state.zzzi & ~state.zzaee;
        state.zzaee ^= state.zzadj;
        state.zzadj = state.zzaao & state.zzabk;
        state.zzacv = state.zzadj ^ state.zzzi;
        state.zzacv |= state.zzzq;
        state.zzadg = state.zzabk & ~state.zzadj;
        state.zzadi = state.zzzi & ~state.zzadg;
        state.zzabq = state.zzadi & state.zzzq;
        state.zzadi |= state.zzzq;
        state.zzadi ^= state.zzaff;
        state.zzadg = state.zzzi & ~state.zzadg;
        state.zzadg ^= state.zzadj;
        state.zzacv ^= state.zzadg;
        state.zzacq ^= state.zzadj;
        state.zzacq &= state.zzzq;
        state.zzacq ^= state.zzaff;
        // zzaff was read twice above, into zzadi and zzacq, before this overwrite, so those two
        // reads must stay above it.
        state.zzaff = state.zzaao ^ state.zzabk;
        state.zzaei = state.zzzi & ~state.zzaff;
        state.zzaei ^= state.zzadj;
        state.zzaek ^= state.zzaei;
        state.zzaff ^= state.zzzi;
        state.zzabq ^= state.zzaff;
        state.zzafd ^= state.zzacp;
        state.zzafd |= state.zzaax;
        state.zzafd ^= state.zzadh;
        state.zzafd &= ~state.zzaah;
        state.zzafd ^= state.zzaer;
        state.zzzm ^= state.zzafd;
        // zzaet still holds zzabf AND zzzd, so this yields zzabf AND NOT zzzd. With zzabf = 1100
        // and zzzd = 1010, the AND is 1000, and 1100 AND NOT 1000 is 0100.
        state.zzaet = state.zzabf & ~state.zzaet;
        state.zzaet = state.zzaap | state.zzaet;
        state.zzaet ^= state.zzafa;
        state.zzafa = state.zzabn & ~state.zzaet;
        state.zzafa ^= state.zzafg;
        state.zzabo ^= state.zzafa;
        state.zzaet &= ~state.zzabn;
        state.zzaet ^= state.zzaeh;
        state.zzabu ^= state.zzaet;
        state.zzabu &= ~state.zzaah;
        state.zzabu ^= state.zzabo;
        state.zzzk ^= state.zzabu;
        // The same few products of zzzk and zzaai are stored under several names: zzabo, zzafa and
        // zzafd all get zzzk AND zzaai, and zzabu and zzaer get zzzk AND NOT zzaai. zzaet and
        // zzaeh both get zzabo AND NOT zzaaa. Each copy is later modified differently, so one
        // field cannot stand in for another.
        state.zzabu = state.zzzk & ~state.zzaai;
        state.zzabo = state.zzzk & state.zzaai;
        state.zzaet = state.zzabo & ~state.zzaaa;
        state.zzaeh = state.zzabo & ~state.zzaaa;
        state.zzafa = state.zzzk & state.zzaai;
        state.zzafg = state.zzzk & ~state.zzaai;
        // (zzzk AND NOT zzaai) XOR zzaai equals zzzk OR zzaai. With zzzk = 1100 and zzaai = 1010,
        // 0100 XOR 1010 gives 1110.
        state.zzafg ^= state.zzaai;
        state.zzafd = state.zzzk & state.zzaai;
        state.zzaer = state.zzzk & ~state.zzaai;
        // zzadh = zzzl AND NOT zzzd feeds two chains: one through zzady into zzaex and then zzaag,
        // the other later into zzabr and zzadu.
        state.zzadh = state.zzzl & ~state.zzzd;
        state.zzady ^= state.zzadh;
        state.zzady &= ~state.zzabn;
        state.zzady ^= state.zzadt;
        state.zzaex ^= state.zzady;
        // zzaag is updated here, and every product below reads the new value. The following block
        // masks zzzc and zzabe with zzaag in each combination.
        state.zzaag ^= state.zzaex;
        state.zzacn |= state.zzaag;
        state.zzacn ^= state.zzads;
        state.zzaee |= state.zzaag;
        state.zzaee ^= state.zzadg;
        state.zzafb |= state.zzaag;
        state.zzafb ^= state.zzacv;
        state.zzaep ^= state.zzaag;
        // zzacv = zzzc OR zzaag, so zzadg = zzacv AND NOT zzaag is just zzzc AND NOT zzaag.
        state.zzacv = state.zzzc | state.zzaag;
        state.zzadg = state.zzacv & ~state.zzaag;
        state.zzads = state.zzabe & ~state.zzadg;
        state.zzads ^= state.zzzc;
        // (zzabe AND NOT zzacv) XOR zzacv gives zzabe OR zzacv. zzady then keeps the AND-NOT part
        // alone.
        state.zzaex = state.zzabe & ~state.zzacv;
        state.zzaex ^= state.zzacv;
        state.zzady = state.zzabe & ~state.zzacv;
        state.zzadt = state.zzzc & state.zzaag;
        state.zzacp = state.zzadt & state.zzabe;
        state.zzacp ^= state.zzzc;
        state.zzaff = state.zzadt & state.zzabe;
        state.zzaei = state.zzadt & state.zzabe;
        state.zzaei ^= state.zzaag;
        state.zzacf = state.zzzc & ~state.zzaag;
        state.zzady ^= state.zzacf;
        // zzacf AND zzabe is copied into zzadr, zzacu, zzacl and zzafj before zzacf itself is
        // replaced by that product. The replacing assignment therefore has to stay last in this
        // run.
        state.zzadr = state.zzacf & state.zzabe;
        state.zzacb = state.zzabe ^ state.zzacf;
        state.zzacl = state.zzacf & state.zzabe;
        state.zzacl ^= state.zzaag;
        state.zzacu = state.zzacf & state.zzabe;
        state.zzafj = state.zzacf & state.zzabe;
        state.zzafj ^= state.zzadt;
        state.zzacf = state.zzacf & state.zzabe;
        state.zzadj &= ~state.zzaag;
        state.zzadj = state.zzade ^ state.zzadj;
        state.zzade = state.zzabe & state.zzaag;
        state.zzade ^= state.zzadt;
        state.zzafk = state.zzaag & ~state.zzzc;
        state.zzadr = state.zzafk ^ state.zzadr;
        state.zzafk = state.zzafk & state.zzabe;
        state.zzaek |= state.zzaag;
        state.zzaek ^= state.zzaen;
        state.zzaen = state.zzabe & state.zzaag;
        state.zzaen ^= state.zzzc;
        state.zzafh &= ~state.zzaag;
        state.zzafh ^= state.zzacq;
        state.zzadi &= ~state.zzaag;
        state.zzadi ^= state.zzabq;
        // zzabq is reset to zzzc XOR zzaag only after its previous value was consumed into zzadi
        // above.
        state.zzabq = state.zzzc ^ state.zzaag;
        state.zzacq = state.zzabe & ~state.zzabq;
        state.zzafk = state.zzabq ^ state.zzafk;
        state.zzacu ^= state.zzabq;
        state.zzabq = state.zzabe & ~state.zzabq;
        state.zzabq = state.zzzc ^ state.zzabq;
        state.zzaew &= ~state.zzaag;
        state.zzaew = state.zzach ^ state.zzaew;
        state.zzabr = state.zzadh ^ state.zzabr;
        state.zzadu = state.zzabr ^ state.zzadu;
        state.zzact = state.zzadu ^ state.zzact;
        state.zzact = state.zzaaj & ~state.zzact;
        // zzzp is read here and then overwritten two steps later. The new zzaaq gives zzact and
        // zzzp the value zzaaa AND NOT zzaaq, and gives zzadu and zzabr the value zzaaq OR zzaaa.
        state.zzact = state.zzzp ^ state.zzact;
        state.zzaaq = state.zzact ^ state.zzaaq;
        state.zzact = state.zzaaa & ~state.zzaaq;
        state.zzzp = state.zzaaa & ~state.zzaaq;
        state.zzadu = state.zzaaq | state.zzaaa;
        state.zzabr = state.zzaaq | state.zzaaa;
        // (zzzt OR zzzd) XOR zzzd is zzzt AND NOT zzzd, which is then masked by zzaab.
        state.zzadh = state.zzzt | state.zzzd;
        state.zzadh ^= state.zzzd;
        state.zzadh &= state.zzaab;
        state.zzadh ^= state.zzafc;
        state.zzaco = state.zzadh ^ state.zzaco;
        state.zzaco = state.zzaaj & ~state.zzaco;
        state.zzaco ^= state.zzaeu;
        state.zzzo ^= state.zzaco;
        state.zzadc &= ~state.zzze;
        state.zzadc ^= state.zzael;
        state.zzace ^= state.zzadc;
        state.zzace |= state.zzabg;
        state.zzace ^= state.zzadw;
        // zzaan is updated here. The run below combines it with many carried fields, either as
        // zzaan AND NOT field or by ANDing it in place, and mostly folds the results into zzzu,
        // zzabs, zzaby, zzabz and zzadx, which are finished further down.
        state.zzaan ^= state.zzace;
        state.zzabs &= state.zzaan;
        state.zzabs ^= state.zzzu;
        state.zzabs |= state.zzabl;
        state.zzzu = state.zzabz & state.zzaan;
        state.zzzu ^= state.zzabp;
        state.zzzu |= state.zzaec;
        state.zzaem &= state.zzaan;
        state.zzaem ^= state.zzacs;
        state.zzacc = state.zzaan & ~state.zzacc;
        state.zzacc ^= state.zzaea;
        state.zzaby &= state.zzaan;
        state.zzaby ^= state.zzaca;
        state.zzaby |= state.zzabl;
        state.zzaca = state.zzaan & ~state.zzadq;
        state.zzaca ^= state.zzacd;
        state.zzzu ^= state.zzaca;
        state.zzabz &= state.zzaan;
        state.zzabz ^= state.zzaeq;
        state.zzabz |= state.zzaec;
        state.zzadx &= state.zzaan;
        state.zzadx ^= state.zzabv;
        state.zzadx &= ~state.zzabl;
        state.zzaci = state.zzaan & ~state.zzaci;
        state.zzaci ^= state.zzabt;
        state.zzabs ^= state.zzaci;
        state.zzzs ^= state.zzabs;
        // zzabs = zzaai AND zzzs, so the following zzaai AND NOT zzabs reduces to zzaai AND NOT
        // zzzs.
        state.zzabs = state.zzaai & state.zzzs;
        state.zzafd ^= state.zzabs;
        state.zzafd |= state.zzaaa;
        state.zzaci = state.zzaai & ~state.zzabs;
        state.zzaci = state.zzzk & ~state.zzaci;
        state.zzaci ^= state.zzabs;
        state.zzabt = state.zzzk & state.zzabs;
        state.zzabv = state.zzzk & state.zzzs;
        state.zzaeq = state.zzabv & ~state.zzaaa;
        state.zzaeq ^= state.zzafg;
        state.zzabv |= state.zzaaa;
        state.zzaca = state.zzaai & ~state.zzzs;
        state.zzaca ^= state.zzzk;
        state.zzaeh ^= state.zzaca;
        state.zzaeh &= ~state.zzzc;
        state.zzacd = state.zzzs & ~state.zzaai;
        state.zzaea = state.zzzk & state.zzacd;
        state.zzaea ^= state.zzabs;
        state.zzaea |= state.zzaaa;
        state.zzaea ^= state.zzaci;
        state.zzafa ^= state.zzacd;
        state.zzaci = state.zzafa & ~state.zzaaa;
        state.zzaci ^= state.zzabu;
        state.zzaci &= ~state.zzzc;
        state.zzaci ^= state.zzaeq;
        state.zzafa = state.zzaaa & ~state.zzafa;
        state.zzafa ^= state.zzabu;
        state.zzafa |= state.zzzc;
        state.zzaeq = state.zzacd & ~state.zzzc;
        state.zzacd |= state.zzaaa;
        // zzabs is reused as zzzs OR zzaai. zzacs first takes that value XOR zzzk, which is folded
        // into zzafd, and is then replaced by zzzs AND NOT zzaai.
        state.zzabs = state.zzzs | state.zzaai;
        state.zzacs = state.zzabs ^ state.zzzk;
        state.zzafd ^= state.zzacs;
        state.zzacs = state.zzabs & ~state.zzaai;
        state.zzaer ^= state.zzacs;
        state.zzabp = state.zzaer | state.zzaaa;
        state.zzabp ^= state.zzabo;
        state.zzabp &= ~state.zzzc;
        state.zzaer |= state.zzaaa;
        state.zzaer ^= state.zzaca;
        state.zzafa ^= state.zzaer;
        // (zzzk AND NOT zzabs) XOR zzabs equals zzzk OR zzzs OR zzaai, which is then turned into
        // zzaaa AND NOT that union.
        state.zzaer = state.zzzk & ~state.zzabs;
        state.zzaer ^= state.zzabs;
        state.zzaer = state.zzaaa & ~state.zzaer;
        state.zzaer ^= state.zzafg;
        state.zzaeq ^= state.zzaer;
        state.zzaer = state.zzzs ^ state.zzaai;
        state.zzafg = state.zzzk & state.zzaer;
        state.zzafg ^= state.zzacs;
        state.zzacd ^= state.zzafg;
        state.zzacd &= ~state.zzzc;
        state.zzacd ^= state.zzaea;
        state.zzabv ^= state.zzaer;
        state.zzaeh ^= state.zzabv;
        state.zzaet ^= state.zzaer;
        state.zzaet |= state.zzzc;
        state.zzaet ^= state.zzafd;
        state.zzabt ^= state.zzaer;
        state.zzabt &= state.zzaaa;
        state.zzabt ^= state.zzabu;
        state.zzabp ^= state.zzabt;
        state.zzadn = state.zzaan & state.zzadn;
        state.zzadn ^= state.zzaed;
        state.zzabz ^= state.zzadn;
        state.zzadq = state.zzaan & ~state.zzadq;
        state.zzadq ^= state.zzaef;
        state.zzadq |= state.zzaec;
        state.zzadf = state.zzaan & ~state.zzadf;
        state.zzadf ^= state.zzadm;
        state.zzadf &= ~state.zzabl;
        state.zzadf ^= state.zzacc;
        // zzzy is updated and immediately used to mask four prepared values. Each result, XORed
        // with a partner, is folded into zzaaf, zzaaj, zzabb and zzabf in turn.
        state.zzzy ^= state.zzadf;
        state.zzadj = state.zzzy & ~state.zzadj;
        state.zzadj ^= state.zzadi;
        state.zzaaf ^= state.zzadj;
        state.zzacn = state.zzacn & state.zzzy;
        state.zzacn ^= state.zzaew;
        state.zzaaj ^= state.zzacn;
        state.zzaee = state.zzzy & ~state.zzaee;
        state.zzaee ^= state.zzaek;
        state.zzabb ^= state.zzaee;
        state.zzafh = state.zzzy & ~state.zzafh;
        state.zzafh ^= state.zzafb;
        state.zzabf ^= state.zzafh;
        state.zzadp = state.zzaan & ~state.zzadp;
        state.zzadp ^= state.zzaeo;
        state.zzadq ^= state.zzadp;
        state.zzadp = state.zzadq & state.zzabj;
        state.zzadp ^= state.zzabz;
        // zzabm is updated here. The long run below builds its terms as X AND NOT zzabm or X OR
        // zzabm, so all of them read the new zzabm.
        state.zzabm ^= state.zzadp;
        state.zzadp = state.zzafj & ~state.zzabm;
        state.zzadp ^= state.zzabq;
        state.zzadp = state.zzaao & ~state.zzadp;
        state.zzabq = state.zzads & ~state.zzabm;
        state.zzabq ^= state.zzaei;
        state.zzacv = state.zzacv & ~state.zzabm;
        state.zzacv ^= state.zzacp;
        state.zzacv = state.zzaao & ~state.zzacv;
        state.zzacl &= ~state.zzabm;
        state.zzacl ^= state.zzads;
        state.zzacp = state.zzabm & ~state.zzadr;
        state.zzacp ^= state.zzadt;
        state.zzaex &= ~state.zzabm;
        state.zzaex ^= state.zzaag;
        state.zzacv ^= state.zzaex;
        state.zzacv |= state.zzaaw;
        state.zzaex = state.zzads & ~state.zzabm;
        state.zzaex ^= state.zzafj;
        state.zzaex = state.zzaao & state.zzaex;
        state.zzaen |= state.zzabm;
        state.zzaen ^= state.zzacb;
        state.zzaex ^= state.zzaen;
        state.zzacv ^= state.zzaex;
        state.zzzn ^= state.zzacv;
        state.zzabp = state.zzabp & ~state.zzabm;
        state.zzabp ^= state.zzafa;
        // zzaah is updated, and the next lines form every two-input combination of zzaah and
        // zzabf. With zzaah = 1100 and zzabf = 1010: zzabp = 1110 (OR), zzacv and zzacb = 0100
        // (zzaah AND NOT zzabf), zzaex = 1000 (AND), zzaen and zzaeo = 0010 (zzabf AND NOT zzaah),
        // and zzaei = 0110 (XOR).
        state.zzaah ^= state.zzabp;
        state.zzabp = state.zzaah | state.zzabf;
        state.zzacv = state.zzabp & ~state.zzabf;
        state.zzaex = state.zzaah & state.zzabf;
        state.zzaen = state.zzabf & ~state.zzaex;
        state.zzacb = state.zzaah & ~state.zzabf;
        state.zzaei = state.zzaah ^ state.zzabf;
        state.zzaeo = state.zzabf & ~state.zzaah;
        state.zzacu &= ~state.zzabm;
        state.zzacu = state.zzadg ^ state.zzacu;
        state.zzadg = state.zzafk | state.zzabm;
        state.zzadg = state.zzady ^ state.zzadg;
        state.zzadg = state.zzaao & ~state.zzadg;
        state.zzadg = state.zzacl ^ state.zzadg;
        state.zzaci = state.zzaci | state.zzabm;
        state.zzaci = state.zzaeh ^ state.zzaci;
        state.zzaci ^= state.zzaec;
        state.zzaeh = state.zzabm & ~state.zzzc;
        state.zzaeh = state.zzafj ^ state.zzaeh;
        state.zzaeh = state.zzaao & state.zzaeh;
        state.zzaeh = state.zzacp ^ state.zzaeh;
        state.zzaeh = state.zzaaw | state.zzaeh;
        state.zzaeh = state.zzadg ^ state.zzaeh;
        state.zzzl ^= state.zzaeh;
        state.zzaff &= ~state.zzabm;
        state.zzaff = state.zzacf ^ state.zzaff;
        state.zzaff = state.zzaao & ~state.zzaff;
        state.zzaff = state.zzabq ^ state.zzaff;
        state.zzade |= state.zzabm;
        state.zzade ^= state.zzadr;
        state.zzadp = state.zzade ^ state.zzadp;
        state.zzacd = state.zzabm & ~state.zzacd;
        state.zzacd ^= state.zzafa;
        state.zzaad ^= state.zzacd;
        state.zzacd = state.zzzc & ~state.zzabm;
        state.zzacd ^= state.zzaep;
        state.zzacd = state.zzaao & ~state.zzacd;
        state.zzaeq &= ~state.zzabm;
        state.zzaeq ^= state.zzaet;
        // After zzaar changes, zzaeq, zzaet, zzafa, zzadr and zzabq all take zzaaj AND zzaar, and
        // zzaep takes zzaaj AND NOT zzaar. zzade becomes (zzaaj AND NOT zzaar) XOR zzaar, which is
        // zzaaj OR zzaar.
        state.zzaar ^= state.zzaeq;
        state.zzaeq = state.zzaaj & state.zzaar;
        state.zzaet = state.zzaaj & state.zzaar;
        state.zzaep = state.zzaaj & ~state.zzaar;
        state.zzafa = state.zzaaj & state.zzaar;
        state.zzade = state.zzaaj & ~state.zzaar;
        state.zzade ^= state.zzaar;
        state.zzadr = state.zzaaj & state.zzaar;
        state.zzabq = state.zzaaj & state.zzaar;
        state.zzads = state.zzabm | state.zzads;
        state.zzads = state.zzacq ^ state.zzads;
        state.zzacd = state.zzads ^ state.zzacd;
        state.zzacd &= ~state.zzaaw;
        state.zzacd = state.zzaff ^ state.zzacd;
        // zzabl is folded with zzacd. zzacd is then reused for zzabl XOR zzaah, which is masked by
        // NOT zzzz once zzzz is updated further down.
        state.zzabl = state.zzacd ^ state.zzabl;
        state.zzacd = state.zzabl ^ state.zzaah;
        state.zzadt = state.zzabm | state.zzadt;
        state.zzadt = state.zzafk ^ state.zzadt;
        state.zzadt = state.zzaao & ~state.zzadt;
        state.zzadt = state.zzacu ^ state.zzadt;
        state.zzadt = state.zzaaw | state.zzadt;
        state.zzadt = state.zzadp ^ state.zzadt;
        state.zzadt ^= state.zzabj;
        state.zzadq |= state.zzabj;
        state.zzadq = state.zzabz ^ state.zzadq;
        // zzabc is updated. Together with zzaae, zzaam, zzaau and zzzi it feeds a block whose
        // results gather into zzada, zzadq, zzacf and zzaey, and finally into zzzf, zzzh, zzzz and
        // zzzt.
        state.zzabc ^= state.zzadq;
        state.zzadq = state.zzaae | state.zzabc;
        state.zzadq = state.zzaam & ~state.zzadq;
        state.zzadq ^= state.zzabc;
        // zzabz = zzabc AND NOT zzaae, so zzadp = zzabc AND NOT zzabz reduces to zzabc AND zzaae.
        state.zzabz = state.zzabc & ~state.zzaae;
        state.zzadp = state.zzabc & ~state.zzabz;
        state.zzacu = state.zzaau | state.zzadp;
        state.zzafk = state.zzaam & state.zzabz;
        state.zzafk ^= state.zzabz;
        state.zzaey = state.zzabz ^ state.zzaey;
        state.zzaey &= ~state.zzaau;
        state.zzaey = state.zzadv ^ state.zzaey;
        state.zzaey = state.zzzi & state.zzaey;
        state.zzaff = state.zzaam & state.zzabz;
        state.zzaeb = state.zzabz ^ state.zzaeb;
        state.zzaey ^= state.zzaeb;
        state.zzaey = state.zzaey & ~state.zzabk;
        state.zzaeb = state.zzaam & ~state.zzabc;
        state.zzada = state.zzabc ^ state.zzada;
        state.zzada = state.zzada & ~state.zzaau;
        state.zzada = state.zzabc ^ state.zzada;
        state.zzada = state.zzzi & state.zzada;
        state.zzada ^= state.zzadq;
        state.zzada |= state.zzabk;
        state.zzadq = state.zzabc & ~state.zzaau;
        state.zzadq ^= state.zzafk;
        state.zzadq = state.zzzi & state.zzadq;
        state.zzadq = state.zzadk ^ state.zzadq;
        state.zzadq |= state.zzabk;
        state.zzadk = state.zzaae & ~state.zzabc;
        state.zzads = state.zzaam & ~state.zzadk;
        state.zzads ^= state.zzabc;
        state.zzads = state.zzaau | state.zzads;
        state.zzads ^= state.zzaff;
        state.zzads = state.zzzi & state.zzads;
        state.zzaff = state.zzaam & ~state.zzadk;
        state.zzaff = state.zzaff & ~state.zzaau;
        state.zzacq = state.zzadk & ~state.zzaau;
        state.zzadk = state.zzaam & state.zzadk;
        state.zzadk = state.zzaae ^ state.zzadk;
        state.zzadk = state.zzadk & state.zzaau;
        state.zzadk = state.zzzi & ~state.zzadk;
        state.zzacf = state.zzaae & state.zzabc;
        state.zzaeh = state.zzaam & state.zzacf;
        state.zzaeh ^= state.zzabc;
        state.zzaeh &= ~state.zzaau;
        state.zzaeh ^= state.zzafk;
        state.zzaeh = state.zzzi & ~state.zzaeh;
        state.zzacf ^= state.zzaam;
        state.zzacf = state.zzacf & state.zzaau;
        state.zzacf = state.zzadv ^ state.zzacf;
        state.zzacf = state.zzzi & state.zzacf;
        state.zzadv = state.zzaae ^ state.zzabc;
        state.zzafk = state.zzaam & ~state.zzadv;
        state.zzafk ^= state.zzadp;
        state.zzacu ^= state.zzafk;
        state.zzacf ^= state.zzacu;
        state.zzacu = state.zzadv ^ state.zzaam;
        state.zzafk = state.zzacu ^ state.zzaau;
        state.zzadk ^= state.zzafk;
        state.zzada ^= state.zzadk;
        // zzzf is updated and used at once to mask zzade and to form zzzf AND zzaaj. Its
        // combinations with zzaal come later.
        state.zzzf ^= state.zzada;
        state.zzade = state.zzade & ~state.zzzf;
        state.zzada = state.zzzf & state.zzaaj;
        state.zzaeb ^= state.zzadv;
        state.zzaff ^= state.zzaeb;
        state.zzaeh ^= state.zzaff;
        state.zzadq ^= state.zzaeh;
        state.zzzh ^= state.zzadq;
        // The updated zzzh is combined with zzabb: zzadq is their XOR and zzaeh their OR, zzaff
        // and zzaeb both get zzzh AND NOT zzabb, zzadk gets their AND, and zzafk gets zzabb AND
        // NOT zzzh.
        state.zzadq = state.zzzh ^ state.zzabb;
        state.zzaeh = state.zzzh | state.zzabb;
        state.zzaff = state.zzaeh & ~state.zzabb;
        state.zzaeb = state.zzzh & ~state.zzabb;
        state.zzadk = state.zzabb & state.zzzh;
        state.zzafk = state.zzabb & ~state.zzadk;
        state.zzadp = state.zzaam & state.zzadv;
        state.zzadp = state.zzabz ^ state.zzadp;
        state.zzacq ^= state.zzadp;
        state.zzadp = state.zzzi & state.zzacq;
        state.zzadp ^= state.zzacq;
        state.zzadp |= state.zzabk;
        state.zzadp ^= state.zzacf;
        state.zzzz ^= state.zzadp;
        state.zzacd = state.zzacd & ~state.zzzz;
        state.zzadp = state.zzaam & ~state.zzadv;
        state.zzadp ^= state.zzadv;
        state.zzadp = state.zzaau | state.zzadp;
        state.zzadp ^= state.zzacu;
        state.zzads ^= state.zzadp;
        state.zzaey ^= state.zzads;
        state.zzzt ^= state.zzaey;
        state.zzadz = state.zzaan & ~state.zzadz;
        state.zzadz ^= state.zzacg;
        state.zzadx ^= state.zzadz;
        state.zzzg ^= state.zzadx;
        // zzzg, updated just above, drives the next large block together with zzaac, zzaas and
        // zzabi. zzaev becomes zzzo AND NOT ((zzaev OR zzzg) XOR zzaez), reading zzaez before it
        // is reassigned on the next line.
        state.zzaev |= state.zzzg;
        state.zzaev ^= state.zzaez;
        state.zzaev = state.zzzo & ~state.zzaev;
        // zzaez = zzaac AND zzzg, so zzadx = zzzg AND NOT zzaez is zzzg AND NOT zzaac.
        state.zzaez = state.zzaac & state.zzzg;
        state.zzadx = state.zzzg & ~state.zzaez;
        state.zzadz = state.zzaas | state.zzadx;
        state.zzadz ^= state.zzaez;
        state.zzacg = state.zzabi | state.zzadz;
        state.zzaey = state.zzabi | state.zzadx;
        state.zzabx ^= state.zzadx;
        state.zzadx ^= state.zzaas;
        state.zzads = state.zzaas | state.zzaez;
        state.zzads = state.zzzg ^ state.zzads;
        state.zzacx ^= state.zzaez;
        state.zzacx = state.zzabi | state.zzacx;
        state.zzacx ^= state.zzads;
        // (zzaas OR zzaez) XOR zzaez is zzaas AND NOT zzaez. It is rebuilt here because the
        // earlier OR held in zzads was already XORed with zzzg.
        state.zzads = state.zzaas | state.zzaez;
        state.zzads = state.zzaez ^ state.zzads;
        state.zzads = state.zzabi | state.zzads;
        state.zzadp = state.zzaas | state.zzaez;
        state.zzacu = state.zzacz & state.zzzg;
        state.zzacu ^= state.zzafe;
        state.zzacu = state.zzzo & ~state.zzacu;
        state.zzadv = state.zzzg & ~state.zzaas;
        state.zzacf = state.zzabi | state.zzadv;
        state.zzacf ^= state.zzadx;
        state.zzacz &= ~state.zzzg;
        state.zzacz = state.zzaej ^ state.zzacz;
        state.zzaev ^= state.zzacz;
        state.zzafe = state.zzzg | state.zzafe;
        state.zzafe ^= state.zzado;
        state.zzado = state.zzaac & ~state.zzzg;
        state.zzadb = state.zzzg | state.zzadb;
        state.zzadb = state.zzaes ^ state.zzadb;
        state.zzacu ^= state.zzadb;
        // zzaeg = (zzaeg AND zzzg) XOR zzaej must read zzaej before the next line reassigns it to
        // zzaac XOR zzzg.
        state.zzaeg = state.zzaeg & state.zzzg;
        state.zzaeg = state.zzaej ^ state.zzaeg;
        state.zzaej = state.zzaac ^ state.zzzg;
        state.zzadp ^= state.zzaej;
        state.zzadp = state.zzadp & ~state.zzabi;
        state.zzadb = state.zzaej & ~state.zzaas;
        state.zzacz = state.zzaej | state.zzaas;
        state.zzacz = state.zzado ^ state.zzacz;
        state.zzabw ^= state.zzacz;
        state.zzacz = state.zzaej & ~state.zzaas;
        state.zzacz = state.zzaac ^ state.zzacz;
        state.zzacw = state.zzacw & ~state.zzzg;
        state.zzacw = state.zzaes ^ state.zzacw;
        state.zzacw = state.zzzo & state.zzacw;
        state.zzacw ^= state.zzafe;
        state.zzafe = state.zzabi & ~state.zzacw;
        state.zzafe ^= state.zzaev;
        // zzabn is updated only after all its earlier reads. The masks by NOT zzabn near the top
        // used its incoming value, while the uses below read the new one.
        state.zzabn ^= state.zzafe;
        state.zzacw &= ~state.zzabi;
        state.zzacw = state.zzaev ^ state.zzacw;
        state.zzabd ^= state.zzacw;
        // zzacw and zzaev both become zzabd OR zzaaf. zzafe becomes zzaaf XOR (zzabd OR zzaaf),
        // which is zzabd AND NOT zzaaf, and zzaes gets their XOR.
        state.zzacw = state.zzabd | state.zzaaf;
        state.zzaev = state.zzabd | state.zzaaf;
        state.zzafe = state.zzabd | state.zzaaf;
        state.zzafe = state.zzaaf ^ state.zzafe;
        state.zzaes = state.zzaaf ^ state.zzabd;
        state.zzacy = state.zzacy & ~state.zzzg;
        state.zzacy = state.zzafi ^ state.zzacy;
        state.zzacy = state.zzzo & state.zzacy;
        state.zzacy ^= state.zzaeg;
        state.zzaeg = state.zzabi | state.zzacy;
        state.zzaeg = state.zzacu ^ state.zzaeg;
        state.zzaal ^= state.zzaeg;
        // zzaeg = zzzf AND NOT zzaal, so zzafi = zzzf AND NOT zzaeg is zzzf AND zzaal, the same
        // value stored in zzado. The rest of the block pairs zzzf, zzaal and zzzn in each
        // combination, several of them twice under different names.
        state.zzaeg = state.zzzf & ~state.zzaal;
        state.zzafi = state.zzzf & ~state.zzaeg;
        state.zzado = state.zzaal & state.zzzf;
        state.zzadx = state.zzaal & ~state.zzzf;
        state.zzacq = state.zzzf | state.zzadx;
        state.zzabz = state.zzzn & state.zzadx;
        state.zzadg = state.zzadx & state.zzzn;
        state.zzacp = state.zzaal ^ state.zzzf;
        state.zzafj = state.zzaal | state.zzzf;
        state.zzacl = state.zzzn & ~state.zzafj;
        state.zzady = state.zzzn & ~state.zzafj;
        state.zzafh = state.zzzn & state.zzafj;
        state.zzacy = state.zzacy & state.zzabi;
        state.zzacy = state.zzacu ^ state.zzacy;
        state.zzaaz ^= state.zzacy;
        state.zzacy = state.zzzg & ~state.zzaas;
        state.zzacy = state.zzaej ^ state.zzacy;
        state.zzads = state.zzacy ^ state.zzads;
        state.zzacy = state.zzzg & ~state.zzaac;
        state.zzacu = state.zzacy & ~state.zzaas;
        state.zzacu ^= state.zzaez;
        state.zzafb = state.zzacy & ~state.zzaas;
        state.zzafb ^= state.zzacy;
        state.zzadp = state.zzafb ^ state.zzadp;
        state.zzacy = state.zzacy & ~state.zzaas;
        state.zzacy = state.zzaej ^ state.zzacy;
        state.zzacg = state.zzacy ^ state.zzacg;
        state.zzacy = state.zzzg & ~state.zzaas;
        state.zzacy = state.zzaez ^ state.zzacy;
        state.zzacy = state.zzacy & ~state.zzabi;
        // zzaez is reused as zzzg OR zzaac only after its last read as zzaac AND zzzg.
        state.zzaez = state.zzzg | state.zzaac;
        state.zzacy = state.zzaez ^ state.zzacy;
        state.zzaej = state.zzaez & ~state.zzaas;
        state.zzaej = state.zzaez ^ state.zzaej;
        state.zzaej = state.zzabi & state.zzaej;
        state.zzaej = state.zzadv ^ state.zzaej;
        state.zzadv = state.zzaas | state.zzaez;
        state.zzadv = state.zzaez ^ state.zzadv;
        state.zzafb = state.zzabi | state.zzadv;
        state.zzafb = state.zzadz ^ state.zzafb;
        state.zzaey = state.zzadv ^ state.zzaey;
        state.zzadz = state.zzadv & state.zzabi;
        state.zzaee = state.zzaez & ~state.zzzg;
        state.zzacj = state.zzaee ^ state.zzacj;
        state.zzadz = state.zzaee ^ state.zzadz;
        state.zzaee = state.zzabi | state.zzaee;
        state.zzaee = state.zzadv ^ state.zzaee;
        state.zzadb = state.zzaez ^ state.zzadb;
        state.zzadb = state.zzabi | state.zzadb;
        state.zzadb = state.zzabx ^ state.zzadb;
        state.zzacr = state.zzaan & ~state.zzacr;
        state.zzacr = state.zzacm ^ state.zzacr;
        state.zzaby ^= state.zzacr;
        // zzze is updated, and zzaby becomes (zzaac AND NOT zzze) XOR zzze, which is zzaac OR
        // zzze. The lines below derive the combinations of zzze with zzaaq, zzaaa and zzaai.
        state.zzze ^= state.zzaby;
        state.zzaby = state.zzaac & ~state.zzze;
        state.zzaby ^= state.zzze;
        state.zzacr = state.zzze & ~state.zzaaq;
        state.zzacm = state.zzze ^ state.zzaaq;
        state.zzabx = state.zzze & ~state.zzaaa;
        state.zzaez = state.zzabx & ~state.zzaaq;
        state.zzadu ^= state.zzabx;
        state.zzadu = state.zzaai & ~state.zzadu;
        state.zzabx = state.zzze & ~state.zzzm;
        state.zzadv = state.zzaaq | state.zzze;
        state.zzaek = state.zzaaa & state.zzze;
        state.zzacn = state.zzaek & ~state.zzaaq;
        state.zzaez = state.zzaek ^ state.zzaez;
        state.zzaez |= state.zzaai;
        state.zzadv = state.zzaek ^ state.zzadv;
        state.zzadv ^= state.zzaai;
        // zzaek holds zzaaa AND zzze, so zzaew = zzze AND NOT zzaek reduces to zzze AND NOT zzaaa.
        state.zzaew = state.zzze & ~state.zzaek;
        state.zzadj = state.zzaaq | state.zzaew;
        state.zzadi = state.zzadj & ~state.zzaai;
        state.zzadj |= state.zzaai;
        state.zzacr = state.zzaew ^ state.zzacr;
        state.zzadf = state.zzaek & ~state.zzaai;
        state.zzacc = state.zzze & ~state.zzaai;
        state.zzadm = state.zzaaa & ~state.zzze;
        state.zzadn = state.zzadm & ~state.zzaaq;
        state.zzaed = state.zzadm & ~state.zzaaq;
        state.zzaed = state.zzze ^ state.zzaed;
        state.zzaed = state.zzaai & state.zzaed;
        state.zzaed ^= state.zzaew;
        state.zzact ^= state.zzadm;
        state.zzact = state.zzact & ~state.zzaai;
        // zzadm is reused as zzaaa OR zzze and is later widened twice, first by OR with zzaaq and
        // then with zzaai. Reads fall between these steps, so the widenings must stay in that
        // order.
        state.zzadm = state.zzaaa | state.zzze;
        state.zzadn ^= state.zzadm;
        state.zzacc ^= state.zzadn;
        state.zzadn = state.zzaaq | state.zzadm;
        state.zzadn = state.zzaek ^ state.zzadn;
        state.zzadn |= state.zzaai;
        state.zzadn ^= state.zzadm;
        state.zzadm |= state.zzaaq;
        state.zzadu ^= state.zzadm;
        state.zzadf ^= state.zzadm;
        state.zzadm = state.zzadm | state.zzaai;
        state.zzaek = state.zzze & ~state.zzaaq;
        state.zzabt = state.zzaek & ~state.zzaai;
        state.zzabt = state.zzacm ^ state.zzabt;
        state.zzacm = state.zzaaa ^ state.zzze;
        state.zzabu = state.zzaaq | state.zzacm;
        state.zzabu = state.zzabu | state.zzaai;
        state.zzaer = state.zzaaq | state.zzacm;
        state.zzaer = state.zzze ^ state.zzaer;
        state.zzabu ^= state.zzaer;
        state.zzzp ^= state.zzacm;
        state.zzadm = state.zzzp ^ state.zzadm;
        state.zzzp = state.zzacm & ~state.zzaaq;
        state.zzzp = state.zzaai & state.zzzp;
        state.zzzp ^= state.zzaek;
        state.zzabr ^= state.zzacm;
        state.zzact ^= state.zzabr;
        state.zzacn ^= state.zzacm;
        state.zzaez ^= state.zzacn;
        state.zzacm ^= state.zzaaq;
        state.zzadi ^= state.zzacm;
        state.zzadl &= ~state.zzaan;
        state.zzadl ^= state.zzaef;
        state.zzaec = state.zzadl & ~state.zzaec;
        state.zzaec ^= state.zzaem;
        state.zzaem = state.zzabj & state.zzaec;
        state.zzaem ^= state.zzzu;
        // zzaak is updated here. The block below masks zzaac, zzze and zzzm with it, and then with
        // zzack and zzadd.
        state.zzaak ^= state.zzaem;
        state.zzadb = state.zzadb | state.zzaak;
        state.zzadb ^= state.zzacj;
        state.zzaee = state.zzaee & ~state.zzaak;
        state.zzaee ^= state.zzadz;
        state.zzaee = state.zzaba & ~state.zzaee;
        state.zzadz = state.zzaac & state.zzaak;
        state.zzacj = state.zzadz & ~state.zzzm;
        state.zzaem = state.zzaak | state.zzze;
        state.zzadl = state.zzaem | state.zzzm;
        // zzaem = zzaak OR zzze, so zzaem AND NOT zzze is zzaak AND NOT zzze. zzacm, zzacn and
        // zzaef then each take zzaac AND NOT that value.
        state.zzaef = state.zzaem & ~state.zzze;
        state.zzacm = state.zzaac & ~state.zzaef;
        state.zzacn = state.zzaac & ~state.zzaef;
        state.zzaef = state.zzaac & ~state.zzaef;
        state.zzaef = state.zzze ^ state.zzaef;
        state.zzaef &= ~state.zzzm;
        state.zzabr = state.zzaac & ~state.zzaem;
        state.zzabr = state.zzzm | state.zzabr;
        state.zzaek = state.zzze & state.zzaak;
        state.zzacn = state.zzaek ^ state.zzacn;
        state.zzaer = state.zzacn & ~state.zzzm;
        state.zzafd = state.zzze & ~state.zzaek;
        state.zzabv = state.zzaac & state.zzaek;
        state.zzabv = state.zzaek ^ state.zzabv;
        state.zzadl = state.zzabv ^ state.zzadl;
        state.zzaey &= ~state.zzaak;
        state.zzaey = state.zzacf ^ state.zzaey;
        state.zzaey = state.zzaba & ~state.zzaey;
        state.zzaey = state.zzadb ^ state.zzaey;
        // zzaax is updated and used at once with zzabp, which still holds zzaah OR zzabf from the
        // earlier combination block.
        state.zzaax ^= state.zzaey;
        state.zzaey = state.zzaax & state.zzabp;
        state.zzacz = state.zzacz & ~state.zzaak;
        state.zzacz = state.zzaej ^ state.zzacz;
        state.zzacz = state.zzaba & ~state.zzacz;
        state.zzaej = state.zzaak & ~state.zzze;
        state.zzadb = state.zzaac & state.zzaej;
        state.zzadb = state.zzaek ^ state.zzadb;
        state.zzacj ^= state.zzadb;
        // zzacj is masked first by zzack and then by NOT zzadd. The later terms for zzaby, zzacf
        // and zzadb use zzack and zzadd in the same way.
        state.zzacj &= state.zzack;
        state.zzacj ^= state.zzadl;
        state.zzacj &= ~state.zzadd;
        state.zzadb &= state.zzack;
        state.zzadl = state.zzaac & state.zzaej;
        state.zzadl ^= state.zzaem;
        state.zzadl |= state.zzzm;
        state.zzadl ^= state.zzaby;
        state.zzadl = state.zzack & ~state.zzadl;
        state.zzacu = state.zzacu | state.zzaak;
        state.zzacu ^= state.zzads;
        state.zzacz = state.zzacz ^ state.zzacu;
        state.zzzx ^= state.zzacz;
        // zzacu and zzacz both get zzaaf AND NOT (zzzx XOR zzzh). zzads then becomes (zzzx AND NOT
        // zzzh) XOR zzzh, which is zzzx OR zzzh.
        state.zzacz = state.zzzx ^ state.zzzh;
        state.zzacu = state.zzaaf & ~state.zzacz;
        state.zzacz = state.zzaaf & ~state.zzacz;
        state.zzads = state.zzzx & ~state.zzzh;
        state.zzads ^= state.zzzh;
        state.zzaby = state.zzaac & ~state.zzaak;
        state.zzaby = state.zzaek ^ state.zzaby;
        state.zzaer = state.zzaby ^ state.zzaer;
        state.zzaer = state.zzack & ~state.zzaer;
        state.zzaby = state.zzaac & ~state.zzaak;
        state.zzaby = state.zzze ^ state.zzaby;
        state.zzaby &= ~state.zzzm;
        state.zzaby = state.zzacn ^ state.zzaby;
        state.zzaby = state.zzack & state.zzaby;
        state.zzacn = state.zzze & ~state.zzaak;
        state.zzaek = state.zzaac & state.zzacn;
        state.zzaek = state.zzaak ^ state.zzaek;
        state.zzaek |= state.zzzm;
        state.zzaem = state.zzacn ^ state.zzaac;
        state.zzacf = state.zzzm & state.zzaem;
        state.zzacf = state.zzadz ^ state.zzacf;
        state.zzacf = state.zzack & state.zzacf;
        state.zzadz = state.zzaem & ~state.zzzm;
        state.zzabx = state.zzaem ^ state.zzabx;
        state.zzaby = state.zzabx ^ state.zzaby;
        state.zzaby = state.zzaby & ~state.zzadd;
        state.zzacn = state.zzaac & state.zzacn;
        state.zzaek = state.zzacn ^ state.zzaek;
        state.zzaek = state.zzack & state.zzaek;
        state.zzacn = state.zzaak ^ state.zzze;
        state.zzabx = state.zzaac & ~state.zzacn;
        state.zzabx = state.zzaej ^ state.zzabx;
        state.zzabx = state.zzzm & state.zzabx;
        state.zzabx ^= state.zzabv;
        state.zzabx = state.zzack & ~state.zzabx;
        state.zzadz = state.zzacn ^ state.zzadz;
        state.zzacf = state.zzadz ^ state.zzacf;
        state.zzacf |= state.zzadd;
        state.zzadz = state.zzacn ^ state.zzzm;
        state.zzaer = state.zzadz ^ state.zzaer;
        state.zzaby = state.zzaer ^ state.zzaby;
        // zzaap is updated here. The statements at the top read its incoming value, and the block
        // below combines the new value with zzaah, zzaax, zzabl, zzabn and zzzz.
        state.zzaap ^= state.zzaby;
        state.zzaby = state.zzaap | state.zzaah;
        state.zzaby = state.zzaby & ~state.zzaax;
        state.zzaer = state.zzaah & ~state.zzaap;
        state.zzaey = state.zzaer ^ state.zzaey;
        state.zzaey = state.zzabn & ~state.zzaey;
        state.zzaer = state.zzaap | state.zzaah;
        state.zzaer = state.zzabp ^ state.zzaer;
        state.zzadz = state.zzaer & state.zzaax;
        state.zzaer = state.zzaer & state.zzaax;
        state.zzabv = state.zzaap | state.zzaah;
        state.zzabv = state.zzaex ^ state.zzabv;
        state.zzaej = state.zzaax & ~state.zzabv;
        state.zzaei = state.zzaap | state.zzaei;
        state.zzaei = state.zzaah ^ state.zzaei;
        // (zzabl AND NOT zzaap) XOR zzabl leaves zzabl AND zzaap. With zzabl = 1100 and zzaap =
        // 1010, 0100 XOR 1100 is 1000.
        state.zzaea = state.zzabl & ~state.zzaap;
        state.zzaea = state.zzabl ^ state.zzaea;
        state.zzafg = state.zzaea & ~state.zzaah;
        state.zzacs = state.zzaea & ~state.zzzz;
        state.zzabs = state.zzabp & ~state.zzaap;
        state.zzabs = state.zzacv ^ state.zzabs;
        state.zzaer = state.zzabs ^ state.zzaer;
        state.zzaer = state.zzabn & ~state.zzaer;
        // (zzaap OR zzabl) XOR zzabl is zzaap AND NOT zzabl. It is copied into zzaca and then
        // ANDed with zzaah in place.
        state.zzabs = state.zzaap | state.zzabl;
        state.zzabs = state.zzabl ^ state.zzabs;
        state.zzaca = state.zzabs & state.zzaah;
        state.zzabs &= state.zzaah;
        state.zzabo = state.zzaap | state.zzaen;
        state.zzace = state.zzaax | state.zzabo;
        state.zzace = state.zzabv ^ state.zzace;
        state.zzaey = state.zzace ^ state.zzaey;
        state.zzadz = state.zzabo ^ state.zzadz;
        state.zzadz = state.zzabn & ~state.zzadz;
        state.zzaen = state.zzaap | state.zzaen;
        state.zzaen = state.zzabp ^ state.zzaen;
        state.zzaej = state.zzaen ^ state.zzaej;
        state.zzabo = state.zzaah & ~state.zzaap;
        state.zzabo = state.zzaeo ^ state.zzabo;
        state.zzabo &= ~state.zzaax;
        state.zzabo = state.zzaen ^ state.zzabo;
        state.zzabo &= state.zzabn;
        state.zzace = state.zzacb & ~state.zzaap;
        state.zzace = state.zzabf ^ state.zzace;
        state.zzaby = state.zzace ^ state.zzaby;
        state.zzaer = state.zzaby ^ state.zzaer;
        state.zzaby = state.zzacb & ~state.zzaap;
        state.zzabv = state.zzaap | state.zzabl;
        state.zzabv = state.zzaah & ~state.zzabv;
        state.zzabv = state.zzzz | state.zzabv;
        state.zzadw = state.zzaap | state.zzabp;
        state.zzabg = state.zzaap | state.zzacv;
        state.zzabg = state.zzaex ^ state.zzabg;
        state.zzabg = state.zzaax & ~state.zzabg;
        state.zzabg = state.zzadw ^ state.zzabg;
        state.zzabo = state.zzabg ^ state.zzabo;
        state.zzabp = state.zzabp ^ state.zzaap;
        state.zzabp = state.zzabp & state.zzaax;
        state.zzabg = state.zzaap | state.zzacv;
        state.zzabg = state.zzacv ^ state.zzabg;
        state.zzabp = state.zzabg ^ state.zzabp;
        state.zzabp = state.zzabn & state.zzabp;
        state.zzadw = state.zzabg & ~state.zzaax;
        state.zzadw = state.zzaen ^ state.zzadw;
        state.zzadz = state.zzadw ^ state.zzadz;
        state.zzacb = state.zzacb & ~state.zzaap;
        state.zzacb = state.zzaex ^ state.zzacb;
        state.zzaex = state.zzaax & ~state.zzacb;
        state.zzaex = state.zzaei ^ state.zzaex;
        state.zzaei = state.zzaap | state.zzabf;
        state.zzaei = state.zzaax & ~state.zzaei;
        state.zzaei = state.zzace ^ state.zzaei;
        state.zzabp = state.zzaei ^ state.zzabp;
        state.zzaei = state.zzaap | state.zzabl;
        state.zzace = state.zzaax & ~state.zzaap;
        state.zzace = state.zzaby ^ state.zzace;
        state.zzace = state.zzabn & ~state.zzace;
        state.zzace = state.zzaex ^ state.zzace;
        state.zzaex = state.zzabl ^ state.zzaap;
        state.zzafg = state.zzaex ^ state.zzafg;
        state.zzafg = state.zzzz | state.zzafg;
        state.zzacv = state.zzacv ^ state.zzaap;
        state.zzacv &= state.zzaax;
        state.zzacv = state.zzabg ^ state.zzacv;
        state.zzacv = state.zzabn & ~state.zzacv;
        state.zzacv = state.zzaej ^ state.zzacv;
        state.zzaej = state.zzaeo ^ state.zzaap;
        state.zzaej = state.zzaax & ~state.zzaej;
        state.zzaej = state.zzacb ^ state.zzaej;
        state.zzaej &= state.zzabn;
        state.zzaeo &= ~state.zzaap;
        state.zzaeo = state.zzaah ^ state.zzaeo;
        state.zzaeo = state.zzaax & ~state.zzaeo;
        state.zzaej = state.zzaeo ^ state.zzaej;
        state.zzaeo = state.zzabl & ~state.zzaap;
        state.zzaeo = state.zzaah | state.zzaeo;
        state.zzaeo = state.zzaex ^ state.zzaeo;
        state.zzaeo = state.zzzz | state.zzaeo;
        state.zzacm = state.zzacn ^ state.zzacm;
        state.zzabr = state.zzacm ^ state.zzabr;
        state.zzadl = state.zzabr ^ state.zzadl;
        state.zzabr = state.zzzm & state.zzacn;
        state.zzabr = state.zzaem ^ state.zzabr;
        state.zzaek = state.zzabr ^ state.zzaek;
        state.zzacf = state.zzaek ^ state.zzacf;
        // zzaat is updated. The following block pairs it with zzaeh, zzzh, zzabb, zzadk, zzadt,
        // zzaal and zzaad, and folds its results into zzaaw, zzzi and zzzw.
        state.zzaat ^= state.zzacf;
        // zzacf and zzaek both start from zzaeh AND NOT zzaat, and zzaek is then XORed with zzaff.
        // At this point zzaeh still holds zzzh OR zzabb.
        state.zzacf = state.zzaeh & ~state.zzaat;
        state.zzaek = state.zzaeh & ~state.zzaat;
        state.zzaek ^= state.zzaff;
        state.zzabr = state.zzadt & state.zzaek;
        state.zzaem = state.zzadk & ~state.zzaat;
        state.zzaem = state.zzadt & state.zzaem;
        state.zzacm = state.zzaeb & ~state.zzaat;
        state.zzacm ^= state.zzafk;
        state.zzacm = state.zzaal & ~state.zzacm;
        state.zzacb = state.zzaat | state.zzzh;
        state.zzacb = state.zzabb ^ state.zzacb;
        state.zzacb = state.zzadt & state.zzacb;
        state.zzabg = state.zzzh & ~state.zzaat;
        state.zzabg = state.zzabb ^ state.zzabg;
        state.zzaby = state.zzzh & ~state.zzaat;
        state.zzaby = state.zzaeh ^ state.zzaby;
        state.zzaby = state.zzadt & state.zzaby;
        state.zzadw = state.zzzh & ~state.zzaat;
        state.zzadw = state.zzaff ^ state.zzadw;
        state.zzaby = state.zzadw ^ state.zzaby;
        state.zzaby = state.zzaal & ~state.zzaby;
        state.zzadw = state.zzaat | state.zzadk;
        state.zzaen = state.zzadt & ~state.zzadw;
        state.zzadc = state.zzaeb ^ state.zzaat;
        state.zzaem = state.zzadc ^ state.zzaem;
        state.zzadc = state.zzaeh & ~state.zzaat;
        state.zzadc = state.zzzh ^ state.zzadc;
        state.zzadc |= state.zzadt;
        state.zzadc = state.zzabg ^ state.zzadc;
        state.zzael = state.zzadq ^ state.zzaat;
        state.zzael = state.zzadt & state.zzael;
        state.zzael ^= state.zzacf;
        state.zzael = state.zzaal & ~state.zzael;
        state.zzael = state.zzadc ^ state.zzael;
        state.zzadc = state.zzaat | state.zzadq;
        state.zzadc = state.zzadt & state.zzadc;
        state.zzadc = state.zzaek ^ state.zzadc;
        state.zzacm = state.zzadc ^ state.zzacm;
        state.zzadc = state.zzzh & ~state.zzaat;
        state.zzadc = state.zzadq ^ state.zzadc;
        state.zzadc = state.zzadt & ~state.zzadc;
        state.zzaeb &= ~state.zzaat;
        state.zzaeb = state.zzaeh ^ state.zzaeb;
        // zzaeh is reused only after its last read as zzzh OR zzabb just above.
        state.zzaeh = state.zzaat | state.zzzh;
        state.zzaeh = state.zzadk ^ state.zzaeh;
        state.zzaeh |= state.zzadt;
        state.zzaeh = state.zzadw ^ state.zzaeh;
        state.zzaeh = state.zzaal & state.zzaeh;
        state.zzaeh = state.zzaem ^ state.zzaeh;
        state.zzaeh = state.zzaad & ~state.zzaeh;
        state.zzaff = state.zzaat | state.zzaff;
        state.zzaff = state.zzadk ^ state.zzaff;
        state.zzabr = state.zzaff ^ state.zzabr;
        state.zzaff = state.zzafk ^ state.zzaat;
        state.zzaem = state.zzadt & state.zzaff;
        state.zzaem = state.zzabg ^ state.zzaem;
        state.zzabg = state.zzaff ^ state.zzadt;
        state.zzaby = state.zzabg ^ state.zzaby;
        state.zzaeh = state.zzaby ^ state.zzaeh;
        state.zzaeh ^= state.zzack;
        state.zzaff = state.zzadt & ~state.zzaff;
        state.zzaff = state.zzaeb ^ state.zzaff;
        state.zzaff = state.zzaal & state.zzaff;
        state.zzaff = state.zzafk ^ state.zzaff;
        state.zzaff = state.zzaad & ~state.zzaff;
        state.zzafk = state.zzzh & ~state.zzaat;
        state.zzafk = state.zzzh ^ state.zzafk;
        state.zzadc = state.zzafk ^ state.zzadc;
        state.zzadc = state.zzaal & ~state.zzadc;
        state.zzadc = state.zzabr ^ state.zzadc;
        state.zzaff = state.zzadc ^ state.zzaff;
        // zzaaw changes here. It was read earlier as an OR mask for zzacv, zzaeh and zzadt, and as
        // NOT zzaaw for zzacd, and all of those reads saw the incoming value.
        state.zzaaw ^= state.zzaff;
        state.zzaff = state.zzaat | state.zzabb;
        state.zzaff = state.zzadk ^ state.zzaff;
        state.zzacb = state.zzaff ^ state.zzacb;
        state.zzacb = state.zzaal & ~state.zzacb;
        state.zzacb = state.zzaem ^ state.zzacb;
        state.zzacb &= state.zzaad;
        state.zzacb = state.zzael ^ state.zzacb;
        // zzzi is updated only here, after all its reads in this call, so every product built from
        // zzzi above used the value from before the call.
        state.zzzi ^= state.zzacb;
        state.zzacb = state.zzaat | state.zzzh;
        state.zzaen = state.zzacb ^ state.zzaen;
        state.zzadq = state.zzadq & ~state.zzaat;
        state.zzadq = state.zzaal & state.zzadq;
        state.zzadq = state.zzaen ^ state.zzadq;
        state.zzadq = state.zzaad & state.zzadq;
        state.zzadq ^= state.zzacm;
        // zzzw is only ever XORed into and is not read anywhere in this method, so each call adds
        // one more term to it.
        state.zzzw ^= state.zzadq;
        state.zzacn = state.zzaac & state.zzacn;
        state.zzacn = state.zzafd ^ state.zzacn;
        state.zzadb = state.zzacn ^ state.zzadb;
        state.zzadb |= state.zzadd;
        state.zzadb ^= state.zzadl;
        // zzaav is updated, and the last lines store its combinations with zzaaf and zzabd: zzadb
        // = zzaav OR zzaaf, zzadl = (zzabd OR zzaav) AND NOT zzaaf, zzacn = zzabd AND NOT zzaav,
        // and zzafd = zzaav AND NOT zzabd. None of these is read again in this method; they stay
        // in the state for whatever reads it next.
        state.zzaav ^= state.zzadb;
        state.zzadb = state.zzaav | state.zzaaf;
        state.zzadl = state.zzabd | state.zzadb;
        state.zzadl = state.zzaaf ^ state.zzadl;
        state.zzacn = state.zzabd | state.zzaav;
        state.zzacn = state.zzaav ^ state.zzacn;
        state.zzafd = state.zzaav & ~state.zzabd;
    }

    /**
     * Delegates to the private constructor, so the same rule applies: the zzca object passed in is
     * the one processBlock will rewrite.
     */
    public BitslicedCipher(zzca state, byte unused) {
        this(state);
    }
}
