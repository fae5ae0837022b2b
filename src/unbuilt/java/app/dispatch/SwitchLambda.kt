/*
 * Packs many small zero-argument actions into one function object: the integer kind chosen at
 * construction selects a branch of invoke, and target supplies the object that branch casts and
 * works on. Branches range from one-line state changes, such as setting flags, disposing handles
 * or toggling a value, to longer jobs: collecting class-path roots from directories and jar files,
 * grouping composition keys, running a layout node's placement pass, and decoding an image with
 * sampling and EXIF orientation. Both fields are fixed at construction, so an instance runs the
 * same branch on the same object each time it is invoked. Some branches also touch shared static
 * state, such as the active data-store file set and PlacementScope's parent values.
 */
package app.dispatch

import activity.OnBackPressedCallback
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Parcelable
import android.os.SystemClock
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.a2_2
import androidx.compose.ui.platform.y_2
import androidx.lifecycle.e1_2
import androidx.lifecycle.q0_2
import branching.Branches
import checks.Checks
import collection.MutableVector
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.m5_2
import datastore.SingleProcessDataStore
import decode.BitmapFactoryDecoder
import decode.DecodePaints
import decode.DecodeResult
import decode.ExceptionCatchingSource
import decode.ExifData
import decode.ExifInterfaceInputStream
import decode.ExifSupport
import decode.ResourceMetadata
import dimension.Dimensions
import enums.EnumOrdinals
import exif.ExifInterface
import holders.ValueHolder
import holders.ValueProducer
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.Objects
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.DisposableHandle
import layout.PlacementScope
import loader.ImageLoaderImpl
import node.DrawEntity
import node.LayoutNode
import node.LayoutNodeWrapper
import node.MeasureScopeOwner
import node.ObservedNode
import node.Ref
import observer.StateObserver
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.ZipFileSystem
import okio.buffer
import okio.internal.EocdRecord
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.buildIndex
import okio.internal.hex
import okio.internal.readEntry
import paragraph.LayoutHelper
import paragraph.TextLayout
import request.ResolvedRequest
import runtime.JoinedKey
import runtime.KeyInfo
import runtime.Pending
import runtime.Recomposer
import runtime.RecomposerState
import size.Size
import snapshots.ScopeMap
import sqlite.DBRefHolder
import sqlite.FrameworkSQLiteOpenHelper
import sqlite.OpenHelper
import toggle.ToggleController
import values.ProvidedValue
import viewinterop.ViewAction
import viewinterop.ViewFactoryHolder

/** One function object whose body is picked by [kind]; [target] holds the value that body works on. */
class SwitchLambda(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Wraps a plain block as kind 28, so invoking this object calls the block and returns its list
     * result, with an SSL peer-verification failure turned into an empty list.
     */
    constructor(block: () -> Any?) : this(block, 28)

    /**
     * Builds a kind-3 instance around owner; view is accepted but not stored, and the kind-3
     * branch only casts owner back and returns Unit.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(owner: a2_2, view: y_2) : this(owner, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Marks the gate as fired before calling its callback, so fired is already true if
                // the callback throws or checks the gate again.
                val gate = target as CallbackGate
                gate.fired = true
                (gate.callback as () -> Any?).invoke()
                Unit
            }
            1 -> {
                (target as FlagState).flag.value = true
                Unit
            }
            2 -> {
                // Only a stored event whose masked action is hover move or hover enter leads to
                // the timestamp and post below; no stored event, or any other action, leaves the
                // view as it was.
                val view = target as AndroidComposeView
                val lastMotionEvent = view.e0
                if (lastMotionEvent != null) {
                    val actionMasked = lastMotionEvent.actionMasked
                    if (actionMasked == MotionEvent.ACTION_HOVER_MOVE || actionMasked == MotionEvent.ACTION_HOVER_ENTER) {
                        // MotionEvent times use the same uptime clock, so this value is comparable
                        // with event timestamps and unaffected by wall-clock changes.
                        view.f0 = SystemClock.uptimeMillis()
                        view.post(view.i0)
                    }
                }
                Unit
            }
            3 -> {
                target as a2_2
                Unit
            }
            4 -> q0_2.g(target as e1_2)
            5 -> androidx.room.a0_2.`access$createNewStatement`(target as androidx.room.a0_2)
            6 -> target as ProvidedValue
            7 -> (target as ViewAction).invoke()
            8 -> {
                // Collects the wrapped view's saved state into a fresh SparseArray; the !! throws
                // if the ref holds no holder, while a holder without a view yields an empty array.
                val array = SparseArray<Parcelable>()
                val holder = (target as Ref<*>).value!!
                val view: View? = (holder as ViewFactoryHolder<*>).typedView
                if (view != null) {
                    view.saveHierarchyState(array)
                }
                array
            }
            9 -> {
                // Removing the path while holding activeFilesLock keeps this change from
                // interleaving with other code that takes the same lock.
                val file = target as File
                synchronized(SingleProcessDataStore.activeFilesLock) {
                    SingleProcessDataStore.activeFiles.remove(file.absolutePath)
                }
                Unit
            }
            10 -> {
                (target as DisposableHandle).dispose()
                Unit
            }
            11 -> {
                (target as OnBackPressedCallback).isEnabled = true
                Unit
            }
            12 -> {
                // Flips the stored boolean, so two invocations bring it back to its starting
                // value.
                val toggled = (target as ToggleController).toggled
                toggled.value = !toggled.value
                Unit
            }
            13 -> {
                // Builds a new open helper from the factory's stored settings; each invocation
                // yields a separate helper with its own DBRefHolder.
                val factory = target as FrameworkSQLiteOpenHelper
                val context = factory.context
                val name = factory.name
                // The no-backup directory is used only when a name is given and
                // useNoBackupDirectory is set; requireNonNull throws if the context reports no
                // such directory. Otherwise the bare name, which may be null, is passed on.
                val openHelper: SQLiteOpenHelper = if (name != null && factory.useNoBackupDirectory) {
                    val noBackupFilesDir = context.noBackupFilesDir
                    val absolutePath = File(Objects.requireNonNull(noBackupFilesDir), name).absolutePath
                    OpenHelper(context, absolutePath, DBRefHolder(), factory.callback, factory.allowDataLossOnRecovery)
                } else {
                    OpenHelper(context, factory.name, DBRefHolder(), factory.callback, factory.allowDataLossOnRecovery)
                }
                // Write-ahead logging is applied after construction, from the factory's flag.
                openHelper.setWriteAheadLoggingEnabled(factory.writeAheadLoggingEnabled)
                openHelper
            }
            14 -> {
                // Lists the class loader's resource roots as pairs of file system and root path;
                // the returned list puts all jar roots before all directory roots.
                val resourceFileSystem = target as ResourceFileSystem
                val classLoader = resourceFileSystem.classLoader
                val systemFileSystem = resourceFileSystem.systemFileSystem

                // Directory roots on the class path.
                val fileRoots = ArrayList<Pair<FileSystem, Path>>()
                for (url in Collections.list(classLoader.getResources(""))) {
                    // Only file: URLs become roots; directory resources served under any other
                    // protocol are skipped.
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        Pair(systemFileSystem, File(url.toURI()).toOkioPath())
                    }
                    if (root != null) {
                        fileRoots.add(root)
                    }
                }

                // Jar roots on the class path, each opened as a zip file system.
                val jarRoots = ArrayList<Pair<FileSystem, Path>>()
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    // Each manifest URL names one jar on the class path, so opening the jar that
                    // contains it exposes that jar's entries.
                    val urlString = url.toString()
                    var root: Pair<FileSystem, Path>? = null
                    if (urlString.startsWith("jar:file:")) {
                        val suffixStart = urlString.lastIndexOf("!")
                        if (suffixStart != -1) {
                            // Strips the four-character jar: prefix and everything from the last !
                            // onward, leaving the jar's own file URI; for example
                            // jar:file:/libs/a.jar!/META-INF/MANIFEST.MF becomes file:/libs/a.jar.
                            val zipPath = File(URI.create(urlString.substring(4, suffixStart))).toOkioPath()
                            val zipFileSystem = systemFileSystem.openReadOnly(zipPath).use { fileHandle ->
                                // Scan backwards from the end of the file for the end of central directory record.
                                var scanOffset = fileHandle.size() - 22
                                // The fixed part of the end record is 22 bytes, so the first
                                // candidate starts 22 bytes before the end; a file shorter than
                                // that cannot hold the record and is rejected.
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + fileHandle.size())
                                }
                                // The archive comment is at most 65535 bytes, so the record starts
                                // no more than 64 KiB before the first candidate; the scan stops
                                // there, or at the file start for small files.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                lateinit var record: EocdRecord
                                var commentByteCount = 0
                                while (true) {
                                    val eocdSource = fileHandle.source(scanOffset).buffer()
                                    try {
                                        // A matching signature at this offset is taken as the
                                        // record; any other value moves the scan one byte back.
                                        // Each candidate offset opens and closes its own buffered
                                        // source.
                                        if (eocdSource.readIntLe() == 101010256) {
                                            val diskNumber = eocdSource.readShortLe().toInt() and 0xffff
                                            val diskWithCentralDir = eocdSource.readShortLe().toInt() and 0xffff
                                            val entryCount = (eocdSource.readShortLe().toInt() and 0xffff).toLong()
                                            // The entry count on this disk must equal the total
                                            // and both disk numbers must be zero; any other
                                            // combination means a multi-disk archive and is
                                            // rejected.
                                            if (entryCount != (eocdSource.readShortLe().toInt() and 0xffff).toLong() ||
                                                diskNumber != 0 || diskWithCentralDir != 0
                                            ) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // Skips the four-byte central directory size, which
                                            // reading the entries does not need.
                                            eocdSource.skip(4L)
                                            // The offset is stored unsigned, so masking to 32 bits
                                            // keeps offsets above 2 GiB from turning negative.
                                            val centralDirectoryOffset = eocdSource.readIntLe().toLong() and 0xffffffffL
                                            commentByteCount = eocdSource.readShortLe().toInt() and 0xffff
                                            record = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                            // Reads past the comment; its text is discarded and
                                            // only its length is kept in the record.
                                            eocdSource.readUtf8(commentByteCount.toLong())
                                            break
                                        }
                                    } finally {
                                        eocdSource.close()
                                    }
                                    // Steps one byte back; once below stopOffset no record was
                                    // found and the file is rejected.
                                    scanOffset--
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }

                                // A zip64 locator, if present, points to the zip64 end of central directory record.
                                val zip64LocatorOffset = scanOffset - 20
                                // The zip64 locator is 20 bytes long and sits directly before the
                                // end record, so it is read only when that position lies after the
                                // file start; when its signature does not match, the plain record
                                // is kept.
                                if (zip64LocatorOffset > 0L) {
                                    fileHandle.source(zip64LocatorOffset).buffer().use { zip64LocatorSource ->
                                        if (zip64LocatorSource.readIntLe() == 117853008) {
                                            val diskWithCentralDir = zip64LocatorSource.readIntLe()
                                            val zip64EocdRecordOffset = zip64LocatorSource.readLongLe()
                                            val numDisks = zip64LocatorSource.readIntLe()
                                            // Requires exactly one disk, with the central
                                            // directory on disk zero.
                                            if (numDisks != 1 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // The zip64 end record supplies 64-bit entry count and
                                            // offset, which replace the plain record's values; the
                                            // comment length still comes from the plain record.
                                            fileHandle.source(zip64EocdRecordOffset).buffer().use { zip64EocdSource ->
                                                val signature = zip64EocdSource.readIntLe()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + 101075792.hex + " but was " + signature.hex
                                                    )
                                                }
                                                // Skips the record size and the two version fields,
                                                // 12 bytes in all.
                                                zip64EocdSource.skip(12L)
                                                val diskNumber = zip64EocdSource.readIntLe()
                                                val diskWithCentralDirStart = zip64EocdSource.readIntLe()
                                                val entryCount = zip64EocdSource.readLongLe()
                                                if (entryCount != zip64EocdSource.readLongLe() || diskNumber != 0 ||
                                                    diskWithCentralDirStart != 0
                                                ) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                // Skips the 8-byte central directory size.
                                                zip64EocdSource.skip(8L)
                                                val centralDirectoryOffset = zip64EocdSource.readLongLe()
                                                record = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                            }
                                        }
                                    }
                                }

                                val centralDirectoryOffset = record.centralDirectoryOffset
                                val entries = ArrayList<ZipEntry>()
                                // Reads exactly entryCount central-directory entries in order,
                                // starting at the recorded offset.
                                fileHandle.source(centralDirectoryOffset).buffer().use { centralDirectorySource ->
                                    val entryCount = record.entryCount
                                    var index = 0L
                                    while (index < entryCount) {
                                        val entry = centralDirectorySource.readEntry()
                                        // A local header must come before the central directory;
                                        // an entry pointing at or past it marks a corrupt archive
                                        // and aborts opening this jar.
                                        if (entry.offset >= centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Only entries whose canonical path passes keepPath are
                                        // indexed, so other entries are absent from the resulting
                                        // file system, though each is still read and checked.
                                        if (ResourceFileSystem.keepPath(entry.canonicalPath)) {
                                            entries.add(entry)
                                        }
                                        index++
                                    }
                                }
                                // The file handle is closed by use once the index is built, before
                                // the zip file system is returned.
                                ZipFileSystem(zipPath, systemFileSystem, buildIndex(entries))
                            }
                            root = Pair(zipFileSystem, ResourceFileSystem.ROOT)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                jarRoots + fileRoots
            }
            15 -> {
                // Groups the pending key infos by key, pairing it with objectKey in a JoinedKey
                // when objectKey is set; for example two infos with key 5, one with objectKey null
                // and one with objectKey "a", land in two buckets, 5 and JoinedKey(5, "a").
                // LinkedHashSet keeps each bucket in list order and collapses equal infos.
                val multiMap = HashMap<Any, LinkedHashSet<KeyInfo>>()
                val keyInfos = (target as Pending).keyInfos
                val size = keyInfos.size
                for (index in 0 until size) {
                    val keyInfo = keyInfos[index]
                    val joinedKey: Any = if (keyInfo.objectKey != null) {
                        JoinedKey(keyInfo.key, keyInfo.objectKey)
                    } else {
                        keyInfo.key
                    }
                    var set = multiMap[joinedKey]
                    if (set == null) {
                        set = LinkedHashSet()
                        multiMap[joinedKey] = set
                    }
                    set.add(keyInfo)
                }
                multiMap
            }
            16 -> {
                val recomposer = target as Recomposer
                // Derives the continuation and checks the state under stateLock, then resumes
                // outside the lock, so code run by the resumed awaiter does not run while this
                // lock is held.
                val continuation = synchronized(recomposer.stateLock) {
                    val derived = recomposer.deriveStateLocked()
                    // At or below ShuttingDown the awaiter is cancelled instead, with closeCause
                    // as the cause; deriveStateLocked has already run by then.
                    if (recomposer.state.value <= RecomposerState.ShuttingDown) {
                        throw CancellationException(
                            "Recomposer shutdown; frame clock awaiter will never resume",
                            recomposer.closeCause
                        )
                    }
                    derived
                }
                // With a null result nothing is resumed and the branch just returns Unit.
                continuation?.resume(Unit)
                Unit
            }
            17 -> (target as ValueHolder).value
            18 -> (target as ValueProducer).produce()
            19 -> {
                // Gets the file from the wrapped producer and accepts it only if the text after
                // its last dot is exactly preferences_pb; settings.preferences_pb passes, while
                // settings.pb or a name without a dot, whose extension is empty, goes to
                // Checks.failWith, and null is returned if that call comes back.
                val file = (target as androidx.fragment.app.o_2).invoke() as File
                val name = file.name
                if (name.substringAfterLast('.', "") == "preferences_pb") {
                    // Returns the absolute form, so a relative path is resolved against the
                    // working directory at this point.
                    file.absoluteFile
                } else {
                    Checks.failWith(
                        file,
                        " does not match required extension for Preferences file: preferences_pb",
                        "File extension for file: "
                    )
                    null
                }
            }
            20 -> {
                val drawEntity = target as DrawEntity
                // Without a cache modifier there is nothing to rebuild, so only the invalidation
                // flag is cleared.
                val cacheModifier = drawEntity.cacheDrawModifier
                if (cacheModifier != null) {
                    val params = drawEntity.buildCacheParams
                    val scope = cacheModifier.cacheDrawScope
                    scope.cacheParams = params
                    // drawResult is cleared before running the build block, so a result left from
                    // an earlier build cannot pass the check below.
                    scope.drawResult = null
                    cacheModifier.onBuildDrawCache.invoke(scope)
                    // If the block set no draw result, the branch returns null early and
                    // invalidateDrawCache stays set, so the cache remains marked invalid.
                    if (scope.drawResult == null) {
                        com.squareup.picasso.a_2.v("DrawResult not defined, did you forget to call onDraw?")
                        return null
                    }
                }
                drawEntity.invalidateDrawCache = false
                Unit
            }
            21 -> {
                val layoutNode = target as LayoutNode
                // Restarts the order counter for this placement pass.
                layoutNode.nextChildPlaceOrder = 0
                val children = layoutNode.childrenVector
                val childCount = children.size
                if (childCount > 0) {
                    val content = children.content
                    var i = 0
                    do {
                        val child = content[i] as LayoutNode
                        // Each child remembers its old order and is reset to Int.MAX_VALUE, which
                        // after the placement block still marks a child that was not placed in
                        // this pass. Alignment-line use is cleared, and a measuredByParent of 2
                        // becomes 3, before the block runs.
                        child.previousPlaceOrder = child.placeOrder
                        child.placeOrder = Int.MAX_VALUE
                        child.alignmentLines.usedDuringParentLayout = false
                        if (child.measuredByParent == 2) {
                            child.measuredByParent = 3
                        }
                    } while (++i < childCount)
                }

                // Run the placement block with the parent width and layout direction set, then restore them.
                val measureResult: m5_2 = layoutNode.innerLayoutNodeWrapper.measureResult
                val placementScope = PlacementScope.instance
                val width = measureResult.d
                val layoutDirection = (measureResult.f as MeasureScopeOwner).layoutNode.layoutDirection
                val placementBlock = measureResult.g as (Any?) -> Any?
                val previousParentWidth = PlacementScope.parentWidth
                val previousLayoutDirection = PlacementScope.parentLayoutDirection
                PlacementScope.parentWidth = width
                PlacementScope.parentLayoutDirection = layoutDirection
                placementBlock.invoke(placementScope)
                // Restoring the saved values, rather than clearing them, keeps an enclosing
                // placement pass's width and direction in effect after this nested call returns.
                PlacementScope.parentWidth = previousParentWidth
                PlacementScope.parentLayoutDirection = previousLayoutDirection

                val placedChildren = layoutNode.childrenVector
                val placedCount = placedChildren.size
                if (placedCount > 0) {
                    val content = placedChildren.content
                    var i = 0
                    do {
                        val child = content[i] as LayoutNode
                        // A changed order means the drawing order of children may differ, so the
                        // z-sorted list and this node's layer are invalidated; a child still at
                        // Int.MAX_VALUE was skipped by the block and its subtree is marked not
                        // placed. For example two children going from orders 0, 1 to 1, 0 each
                        // trigger invalidation.
                        if (child.previousPlaceOrder != child.placeOrder) {
                            layoutNode.onZSortedChildrenInvalidated()
                            layoutNode.invalidateLayer()
                            if (child.placeOrder == Int.MAX_VALUE) {
                                child.markSubtreeAsNotPlaced()
                            }
                        }
                    } while (++i < placedCount)
                }
                Unit
            }
            22 -> {
                // Only the wrapper that wraps this one has its layer invalidated; with no outer
                // wrapper nothing happens.
                val wrappedBy = (target as LayoutNodeWrapper).wrappedBy
                if (wrappedBy != null) {
                    wrappedBy.invalidateLayer()
                }
                Unit
            }
            23 -> {
                (target as (Any?) -> Any?).invoke(LayoutNodeWrapper.graphicsLayerScope)
                Unit
            }
            24 -> {
                val observedNode = target as ObservedNode
                observedNode.observer.notifyChanged(observedNode)
                Unit
            }
            25 -> {
                // Walks every scope map and, for each one with pending invalidations, calls its
                // onChanged once per invalidated scope, then clears the set so the same scopes are
                // not reported again on the next call.
                val scopeMaps = (target as StateObserver).scopeMaps as MutableVector<*>
                val size = scopeMaps.size
                if (size > 0) {
                    val content = scopeMaps.content
                    var i = 0
                    do {
                        val scopeMap = content[i] as ScopeMap
                        val invalidated = scopeMap.invalidated
                        if (!invalidated.isEmpty()) {
                            for (scope in invalidated) {
                                scopeMap.onChanged.invoke(scope)
                            }
                            invalidated.clear()
                        }
                    } while (++i < size)
                }
                Unit
            }
            26 -> (target as ImageLoaderImpl).resolvedRequest.value as ResolvedRequest
            27 -> {
                val decoder = target as BitmapFactoryDecoder
                // Decodes in three steps over one buffered source: a bounds-only pass, an optional
                // EXIF read, and the full decode with sampling and scaling, followed by any
                // rotation or flip.
                val options = BitmapFactory.Options()
                val decodeOptions = decoder.options
                val imageSource = decoder.source
                // The wrapper's exception field is checked after each step and rethrown, so a read
                // failure from the source surfaces as that exception rather than only as a missing
                // result.
                val safeSource = ExceptionCatchingSource(imageSource.source())
                val bufferedSource = safeSource.buffer()

                // Read only the bounds first, from a peek so the source can be read again.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(i3_2(bufferedSource.peek(), 4), null, options)
                val boundsException = safeSource.exception as Exception?
                if (boundsException != null) {
                    throw boundsException
                }
                options.inJustDecodeBounds = false

                val outMimeType = options.outMimeType
                // The EXIF policy ordinal picks how orientation is read: 0 never reads it, 1 reads
                // it only for mime types listed in ExifSupport.mimeTypes, and 2 reads it for any
                // image.
                val exifPolicy = EnumOrdinals.ordinal(2)
                val exifData: ExifData = if (exifPolicy == 0) {
                    ExifData.NONE
                } else if (exifPolicy == 1 && (outMimeType == null || !ExifSupport.mimeTypes.contains(outMimeType))) {
                    ExifData.NONE
                } else if (exifPolicy == 1 || exifPolicy == 2) {
                    // The EXIF read also works on a peek, leaving the full stream for the final
                    // decode.
                    val exifInterface = ExifInterface(ExifInterfaceInputStream(i3_2(bufferedSource.peek(), 4)))
                    val orientation = exifInterface.orientation()
                    // Follows the EXIF orientation codes: 2, 4, 5 and 7 are mirrored, while 3 and
                    // 4 turn 180, 5 and 8 turn 270, and 6 and 7 turn 90 degrees; for example 7
                    // gives a flipped image rotated 90 degrees, and 1 or an unknown value gives no
                    // change.
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val rotationDegrees = when (exifInterface.orientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifData(isFlipped, rotationDegrees)
                } else {
                    Branches.noMatch()
                    return null
                }
                val rotationDegrees = exifData.rotationDegrees
                val isFlipped = exifData.isFlipped
                val exifException = safeSource.exception as Exception?
                if (exifException != null) {
                    throw exifException
                }

                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val premultipliedAlpha = decodeOptions.premultipliedAlpha
                val context = decodeOptions.context
                val size = decodeOptions.size
                options.inPremultiplied = premultipliedAlpha
                var config = decodeOptions.config
                // When a flip or rotation will be applied, a missing or hardware config is
                // replaced by ARGB_8888, since the transform step creates a new bitmap with the
                // decoded config and draws into it on a Canvas.
                if ((isFlipped || rotationDegrees > 0) &&
                    (config == null || sdkInt >= 26 && config == Bitmap.Config.HARDWARE)
                ) {
                    config = Bitmap.Config.ARGB_8888
                }
                // JPEG data has no alpha channel, so when allowRgb565 is set an ARGB_8888 request
                // for a JPEG is lowered to RGB_565, halving the bytes per pixel.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                // A source whose bounds pass reported RGBA_F16 keeps that config on API 26 and
                // above unless hardware was requested; otherwise the chosen config, possibly null,
                // is used.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 &&
                    config != Bitmap.Config.HARDWARE
                ) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

                val metadata = imageSource.metadata()
                // A resource decoded at original size lets BitmapFactory scale from the resource's
                // density to the display density, with no sampling.
                if (metadata is ResourceMetadata && size == Size.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    if (outWidth > 0) {
                        val outHeight = options.outHeight
                        if (outHeight > 0) {
                            // For 90 and 270 degree rotations width and height are swapped, so
                            // sampling is measured against the image as it will be shown.
                            val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                            val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                            val scale = decodeOptions.scale
                            val dstWidth = if (size == Size.ORIGINAL) {
                                srcWidth
                            } else {
                                Dimensions.toPx(size.width, scale)
                            }
                            val dstHeight = if (size == Size.ORIGINAL) {
                                srcHeight
                            } else {
                                Dimensions.toPx(size.height, scale)
                            }
                            // Sample sizes are rounded down to a power of two; a source smaller
                            // than the target gives 0 here, which the clamp below raises to 1.
                            val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                            val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                            // Example: a 4000x3000 source for a 1000x1000 target gives width 4 and
                            // height 2; ordinal 0 takes the smaller, 2, and ordinal 1 the larger,
                            // 4.
                            var sampleSize = when (EnumOrdinals.ordinal(scale)) {
                                0 -> Math.min(widthSampleSize, heightSampleSize)
                                1 -> Math.max(widthSampleSize, heightSampleSize)
                                else -> {
                                    Branches.noMatch()
                                    return null
                                }
                            }
                            if (sampleSize < 1) {
                                sampleSize = 1
                            }
                            options.inSampleSize = sampleSize
                            val sampleSizeDouble = sampleSize.toDouble()
                            // The percents compare the target with the sampled size. Continuing
                            // the example, sample 2 gives width 1000/2000 = 0.5 and height
                            // 1000/1500 ≈ 0.667, and ordinal 0 takes the larger, 0.667; sample 4
                            // gives 1.0 and about 1.333, and ordinal 1 takes 1.0, so no further
                            // scaling happens.
                            val widthPercent = dstWidth / (srcWidth / sampleSizeDouble)
                            val heightPercent = dstHeight / (srcHeight / sampleSizeDouble)
                            var scaleFactor = when (EnumOrdinals.ordinal(scale)) {
                                0 -> Math.max(widthPercent, heightPercent)
                                1 -> Math.min(widthPercent, heightPercent)
                                else -> {
                                    Branches.noMatch()
                                    return null
                                }
                            }
                            // With allowInexactSize the image is not scaled up beyond its sampled
                            // size.
                            if (decodeOptions.allowInexactSize && scaleFactor > 1.0) {
                                scaleFactor = 1.0
                            }
                            val isOriginalScale = scaleFactor == 1.0
                            options.inScaled = !isOriginalScale
                            if (!isOriginalScale) {
                                if (scaleFactor > 1.0) {
                                    // The scale is encoded as the ratio inTargetDensity/inDensity,
                                    // with Int.MAX_VALUE on one side to keep precision; a factor
                                    // of 2.0 gives inDensity of about Int.MAX_VALUE/2, and 0.667
                                    // gives inTargetDensity of about two thirds of Int.MAX_VALUE.
                                    options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                                    options.inTargetDensity = Int.MAX_VALUE
                                } else {
                                    options.inDensity = Int.MAX_VALUE
                                    options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                                }
                            }
                        } else {
                            // Unknown bounds, a zero or negative width or height, decode without
                            // sampling or scaling.
                            options.inSampleSize = 1
                            options.inScaled = false
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }

                // The full decode consumes the buffered source, and use closes it afterwards
                // whether or not decoding succeeds.
                var bitmap = bufferedSource.use {
                    BitmapFactory.decodeStream(i3_2(it, 4), null, options)
                }
                val decodeException = safeSource.exception as Exception?
                if (decodeException != null) {
                    throw decodeException
                }
                if (bitmap != null) {
                    // The decoded bitmap is tagged with the display density.
                    bitmap.density = context.resources.displayMetrics.densityDpi
                    if (isFlipped || rotationDegrees > 0) {
                        // Apply the EXIF flip and rotation to a new bitmap.
                        val matrix = Matrix()
                        val centerX = bitmap.width / 2.0f
                        val centerY = bitmap.height / 2.0f
                        if (isFlipped) {
                            // A flip is a horizontal mirror about the center; rotation about the
                            // same center is applied after it.
                            matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                        }
                        if (rotationDegrees > 0) {
                            matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                        }
                        val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                        // Mapping the bitmap's rectangle shows where the transformed image lands;
                        // translating by its top-left corner moves it back to the origin so it
                        // fits the new bitmap.
                        matrix.mapRect(rect)
                        val left = rect.left
                        if (left != 0.0f || rect.top != 0.0f) {
                            matrix.postTranslate(-left, -rect.top)
                        }
                        // For 90 and 270 degrees the output swaps width and height; a bitmap with
                        // no config gets ARGB_8888.
                        val outputBitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
                            Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                        } else {
                            Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                        }
                        Canvas(outputBitmap).drawBitmap(bitmap, matrix, DecodePaints.paint)
                        // The source bitmap is recycled once drawn, and only the transformed copy
                        // is kept.
                        bitmap.recycle()
                        bitmap = outputBitmap
                    }
                    val drawable = BitmapDrawable(context.resources, bitmap)
                    // isSampled is true when BitmapFactory applied a sample size above 1 or
                    // density scaling.
                    val isSampled = options.inSampleSize > 1 || options.inScaled
                    DecodeResult(drawable, isSampled)
                } else {
                    com.squareup.picasso.a_2.v("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                    null
                }
            }
            28 -> {
                // Only SSLPeerUnverifiedException becomes an empty list; other exceptions from the
                // block propagate, and a result that is not a List fails the cast.
                val list: List<*> = try {
                    (target as () -> Any?).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
                list
            }
            else -> {
                // Any kind outside 0 to 28 lands here and treats target as a TextLayout, wrapping
                // its layout in a new LayoutHelper.
                val layout = (target as TextLayout).layout
                LayoutHelper(layout)
            }
        }
    }
}
