/*
 * Static helpers and stateless callbacks shared across the app. The central piece is a recursive
 * equivalence test over block trees. areValuesEquivalentForKey finds the state with a given id on
 * each side and hands both blocks to areItemsEquivalent. That method checks the classes, compares
 * node fields through areNodesEquivalent, then pairs up the children from getChildren in
 * areChildListsEquivalent, which calls back into areItemsEquivalent for each pair. Other static
 * methods copy layout params, check a runtime permission together with its app op, recognise
 * download URIs, build billing messages and stringify JSON, while the instance methods implement
 * interface callbacks, one of which parses a serialized Tink AES-GCM-SIV key.
 */
package app.util;

import model.Block;
import model.BlockBase;
import model.BlockData;
import model.CustomBlock;
import model.EvaluatedBlock;

import android.app.AppOpsManager;
import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.view.ViewGroup;

import androidx.lifecycle.r_2;

import app.AppCore;

import binding.BindingUtils;

import callbacks.Listener;

import collections.EmptyItemList;
import collections.ListUtils;

import com.android.billingclient.api.k_2;
import com.google.android.gms.internal.ads.a02;
import com.google.android.gms.internal.ads.b22;
import com.google.android.gms.internal.ads.c52;
import com.google.android.gms.internal.ads.cm2;
import com.google.android.gms.internal.ads.dk;
import com.google.android.gms.internal.ads.e61;
import com.google.android.gms.internal.ads.i90;
import com.google.android.gms.internal.ads.j12;
import com.google.android.gms.internal.ads.jb0;
import com.google.android.gms.internal.ads.m22;
import com.google.android.gms.internal.ads.nd0;
import com.google.android.gms.internal.ads.ni0;
import com.google.android.gms.internal.ads.p22;
import com.google.android.gms.internal.ads.q82;
import com.google.android.gms.internal.ads.q92;
import com.google.android.gms.internal.ads.tz1;
import com.google.android.gms.internal.ads.xk0;
import com.google.android.gms.internal.ads.yz1;
import com.google.android.gms.internal.ads.zz1;
import com.google.android.gms.internal.measurement.mb_2;
import com.google.android.gms.internal.play_billing.d3_2;
import com.google.android.gms.internal.play_billing.g3_2;
import com.google.android.gms.internal.play_billing.j3_2;
import com.google.android.gms.internal.play_billing.n0_2;

import compat.AppOpsApi23;
import compat.AppOpsApi29;

import config.FlagRegistry;
import config.ValueSupplier;

import core.ObjectsHelper;

import expr.ValueResolver;

import facade.ViewFacade;

import functions.Action;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lang.Equality;

import net.Url;
import net.UrlListener;

import org.json.JSONArray;
import org.json.JSONObject;

import pool.ObjectPools;

import settings.Settings;

import tuples.Couple;
import tuples.UnmatchedBranchException;

import view.RootView;

import widget.WeightedLayoutParams;

/**
 * Has no instance fields, so each implemented callback gives the same result whichever of the
 * instances below it is called on.
 */
public class CommonHelpers implements xk0, j12, cm2, ValueSupplier, ObjectPools.Creator, Listener, UrlListener {
    public static final CommonHelpers INSTANCE = new CommonHelpers();
    public static final nd0 FACTORY_ONE = new nd0(1);
    public static final dk FACTORY_FOUR = new dk(4);
    public static final i90 FACTORY_TWO = new i90(2);
    public static final CommonHelpers INSTANCE_B = new CommonHelpers();
    public static final CommonHelpers INSTANCE_C = new CommonHelpers();
    public static final CommonHelpers INSTANCE_D = new CommonHelpers();

    /**
     * Copies from layoutParams2 into layoutParams, and a null source leaves the target untouched;
     * width and height are always copied, while margins and weights are copied only when both
     * objects have the matching subtype.
     */
    public static final void copyLayoutParams(ViewGroup.LayoutParams layoutParams, ViewGroup.LayoutParams layoutParams2) {
        if (layoutParams2 != null) {
            layoutParams.width = layoutParams2.width;
            layoutParams.height = layoutParams2.height;
            if ((layoutParams instanceof ViewGroup.MarginLayoutParams) && (layoutParams2 instanceof ViewGroup.MarginLayoutParams)) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
                marginLayoutParams.leftMargin = marginLayoutParams2.leftMargin;
                marginLayoutParams.topMargin = marginLayoutParams2.topMargin;
                marginLayoutParams.rightMargin = marginLayoutParams2.rightMargin;
                marginLayoutParams.bottomMargin = marginLayoutParams2.bottomMargin;
                // Start and end margins are copied only when the source uses relative margins, so
                // a target keeps its own start and end values otherwise.
                if (marginLayoutParams2.isMarginRelative()) {
                    marginLayoutParams.setMarginStart(marginLayoutParams2.getMarginStart());
                    marginLayoutParams.setMarginEnd(marginLayoutParams2.getMarginEnd());
                }
            }
            if ((layoutParams instanceof WeightedLayoutParams) && (layoutParams2 instanceof WeightedLayoutParams)) {
                WeightedLayoutParams weightedParams = (WeightedLayoutParams) layoutParams;
                WeightedLayoutParams weightedParams2 = (WeightedLayoutParams) layoutParams2;
                weightedParams.horizontalWeight = weightedParams2.horizontalWeight;
                weightedParams.verticalWeight = weightedParams2.verticalWeight;
            }
        }
    }

    /**
     * Lists of different length fail at once; otherwise pairs are compared in order and the first
     * non-equivalent pair returns false, so two empty lists are equivalent.
     */
    public static boolean areChildListsEquivalent(List list, List list2, ValueResolver resolver) {
        if (list.size() != list2.size()) {
            return false;
        }
        // Sizes are already equal here, so zip yields one pair per position and drops no elements.
        ArrayList arrayList = ListUtils.zip(list, list2);
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            Couple pair;
            do {
                if (!it.hasNext()) {
                    return true;
                }
                pair = (Couple) it.next();
            } while ((areItemsEquivalent((Block) pair.first, (Block) pair.second, resolver)));

            return false;
        }
        return true;
    }

    /**
     * Returns 0 when the permission is granted, -1 when it is denied and -2 when its app op is denied.
     */
    public static int checkAppPermission(Context context, String str) {
        // Two layers are checked: the permission for this process's pid and uid, then the app op
        // mapped to it, and an unmapped op counts as granted.
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(str, myPid, myUid) == -1) {
            return -1;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        String op;
        // Only API 23 and above maps a permission to an op; earlier devices return 0 as soon as
        // the permission check passes.
        if (sdkInt >= 23) {
            op = AppOpsApi23.opForPermission(str);
        } else {
            op = null;
        }
        if (op == null) {
            return 0;
        }

        // Without a package name from the context, the first package registered for this uid is
        // used, and a uid with no packages counts as denied.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int ownUid = Process.myUid();
        String ownPackageName = context.getPackageName();
        // Starts non-zero, so any path that leaves it unchanged reports an app-op denial.
        int mode = 1;
        if (ownUid == myUid && ObjectsHelper.equal(ownPackageName, packageName)) {
            // On API 29 and above both the calling uid with the package and this uid with the op
            // package name must be in mode 0, and the second check runs only when the first
            // passes.
            if (sdkInt >= 29) {
                AppOpsManager manager = AppOpsApi29.getAppOpsManager(context);
                mode = AppOpsApi29.checkOp(manager, op, Binder.getCallingUid(), packageName);
                if (mode == 0) {
                    mode = AppOpsApi29.checkOp(manager, op, myUid, AppOpsApi29.getOpPackageName(context));
                }
            } else if (sdkInt >= 23) {
                mode = AppOpsApi23.noteProxyOp(AppOpsApi23.getSystemService(context, AppOpsManager.class), op, packageName);
            }
        } else if (sdkInt >= 23) {
            mode = AppOpsApi23.noteProxyOp(AppOpsApi23.getSystemService(context, AppOpsManager.class), op, packageName);
        }
        if (mode != 0) {
            return -2;
        }
        return 0;
    }

    /**
     * Container and Grid return their item lists; each of the fourteen leaf kinds listed below
     * returns the shared empty list, and any other Block subclass throws, so a new kind must be
     * added here before the comparisons can handle it.
     */
    public static List getChildren(Block block) {
        if (block instanceof Block.Container) {
            return ((Block.Container) block).value.items;
        }
        if (block instanceof Block.Grid) {
            return ((Block.Grid) block).value.items;
        }
        // Every other kind has no children; anything else is not a known kind.
        if (!(block instanceof Block.Image) && !(block instanceof Block.GifImage) && !(block instanceof Block.Text)
                && !(block instanceof Block.Separator) && !(block instanceof Block.Gallery) && !(block instanceof Block.Pager)
                && !(block instanceof Block.Tabs) && !(block instanceof Block.State) && !(block instanceof Block.Custom)
                && !(block instanceof Block.Input) && !(block instanceof Block.Select) && !(block instanceof Block.Indicator)
                && !(block instanceof Block.Slider) && !(block instanceof Block.Video)) {
            throw new UnmatchedBranchException();
        }
        return EmptyItemList.INSTANCE;
    }

    /**
     * Runs the action synchronously only when the FEATURE_ENABLED flag in the core configuration
     * is true; otherwise it is silently skipped.
     */
    public static void invokeIfFlagEnabled(Action action) {
        AppCore core = AppCore.Accessor.get();
        Settings.Key.Flag flag = Settings.FEATURE_ENABLED;
        if (core.configuration.get(flag).booleanValue()) {
            action.invoke();
        }
    }

    public static String objectToString(JSONObject jSONObject) {
        // toString is called on what r_2.i returns for the object and 1, not on the argument
        // directly.
        JSONObject copy = r_2.i(jSONObject, 1);
        return copy.toString();
    }

    public static String arrayToString(JSONArray jSONArray) {
        JSONArray copy = r_2.h(jSONArray, 1);
        return copy.toString();
    }

    /**
     * Fills an inner message with the result's two fields and errCode, then sets it into the outer
     * message together with errType; each setter on a builder is preceded by a call to its d().
     */
    public static d3_2 buildBillingEvent(int errCode, int errType, k_2 result) {
        n0_2 m = d3_2.m();
        n0_2 l = j3_2.l();
        int responseCode = result.a;
        l.d();
        j3_2.n((j3_2) l.d, responseCode);

        String str = result.b;
        l.d();
        j3_2.o((j3_2) l.d, str);

        l.d();
        j3_2.p((j3_2) l.d, errCode);

        m.d();
        d3_2.p((d3_2) m.d, (j3_2) l.a());

        m.d();
        d3_2.l((d3_2) m.d, errType);

        return (d3_2) m.a();
    }

    /**
     * Builds a message holding only the given code, for example buildResponseCode(7) carries 7.
     */
    public static g3_2 buildResponseCode(int i2) {
        n0_2 l = g3_2.l();
        l.d();
        g3_2.n((g3_2) l.d, i2);

        return (g3_2) l.a();
    }

    @Override
    public jb0 f(p22 p) throws GeneralSecurityException {
        m22 serialization = (m22) p;
        b22 defaults = a02.a;
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
        }
        try {
            c52 key = c52.A(serialization.c, q82.c);
            if (key.w() == 0) {
                int keySize = key.B().i();
                // A 24-byte key, valid for AES in general, is still rejected here.
                if (keySize != 16 && keySize != 32) {

                    throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", Integer.valueOf(keySize)));
                }
                Integer valueOf = Integer.valueOf(keySize);
                yz1 variant = a02.a(serialization.e);
                if (valueOf == null) {
                    throw new GeneralSecurityException("Key size is not set");
                }
                zz1 parameters = new zz1(valueOf, variant);
                tz1 builder = new tz1();
                builder.a = parameters;
                // The key bytes, the variant derived from the serialization and its id requirement
                // are all carried into the built key.
                builder.b = e61.e(key.B().e());
                builder.c = serialization.f;
                return builder.a();
            }
            throw new GeneralSecurityException("Only version 0 keys are accepted");
        } catch (q92 unused) {
            throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
        }
    }

    @Override
    public Object getStoredValue() {
        List list = FlagRegistry.ALL;
        // The int cast boxes the value as an Integer when it is returned as Object.
        return (int) mb_2.d.zza().E();
    }

    /**
     * Blocks of different classes, or one null and one not, are never equivalent. Two nulls or the
     * same reference are equivalent without further work, and otherwise the bases and then the
     * children are compared recursively; e.g. two Text blocks with equal ids and no children are
     * equivalent through an empty child list.
     */
    public static boolean areItemsEquivalent(Block first, Block second, ValueResolver resolver) {
        if (!Equality.areEqual(first == null ? null : first.getClass(), second == null ? null : second.getClass())) {
            return false;
        }
        return (first == null || second == null || first == second) || (areNodesEquivalent(first.getBase(), second.getBase(), resolver) && areChildListsEquivalent(getChildren(first), getChildren(second), resolver));

    }

    public static boolean areNodesEquivalent(BlockBase base, BlockBase base2, ValueResolver resolver) {
        // Ids are compared only when both are set, so a block with a null id can still match one
        // that has an id.
        if ((base.getId() != null) && (base2.getId() != null) && !Equality.areEqual(base.getId(), base2.getId())) {
            return false;
        }
        if ((base instanceof CustomBlock) && (base2 instanceof CustomBlock)) {
            if (!Equality.areEqual(((CustomBlock) base).type, ((CustomBlock) base2).type)) {
                return false;
            }
        }
        // Both evaluated blocks must give the same result under the same resolver.
        if ((base instanceof EvaluatedBlock) && (base2 instanceof EvaluatedBlock)) {
            if (BindingUtils.evaluate(((EvaluatedBlock) base), resolver) != BindingUtils.evaluate(((EvaluatedBlock) base2), resolver)) {
                return false;
            }
        }
        return true;
    }

    public static final boolean isDownloadUri(Uri uri, ViewFacade divViewFacade) {
        String str = null;
        if (uri != null) {
            str = uri.getAuthority();
        }
        if (str != null) {
            if (!Equality.areEqual("download", str)) {
                return false;
            }
            if (uri.getQueryParameter("url") == null) {
                return false;
            }
            if (!(divViewFacade instanceof RootView)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Throws an IllegalArgumentException with no message when the condition is false.
     */
    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The first state whose stateId equals id is taken from each side; a null oldValue or a
     * missing id on either side gives false, and otherwise the two states' blocks decide the
     * result.
     */
    public static boolean areValuesEquivalentForKey(BlockData oldValue, BlockData newValue, long id, ValueResolver resolver) {
        if (oldValue == null) {
            return false;
        }
        BlockData.State oldItem = null;
        Iterator it = ((Iterable) oldValue.states).iterator();
        do {
            if (!it.hasNext()) {
                break;
            }
            BlockData.State entry = (BlockData.State) it.next();
            if (entry.stateId == id) {
                oldItem = entry;
                break;
            }
        } while (true);
        if (oldItem == null) {
            return false;
        }
        BlockData.State newItem = null;
        Iterator it2 = ((Iterable) newValue.states).iterator();
        do {
            if (!it2.hasNext()) {
                break;
            }
            Object next = it2.next();
            if (((BlockData.State) next).stateId == id) {
                newItem = (BlockData.State) next;
                break;

            }
        } while (true);

        if (newItem == null) {
            return false;
        }
        return areItemsEquivalent(oldItem.block, newItem.block, resolver);
    }

    @Override
    public void a(Object target) {
        ((ni0) target).i0();
    }

    @Override
    public void onHeadersReady(Url url, List list) {
    }

    @Override
    public boolean c(int left, int right) {
        return left <= right;
    }

    @Override
    public void onUrlRequested(Url url) {
    }

    @Override
    public Object createList() {
        return new ArrayList();
    }
}
