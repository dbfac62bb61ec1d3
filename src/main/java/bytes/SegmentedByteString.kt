/*
 * Presents bytes spread over several arrays as one ByteString, passing the empty array to the
 * parent and reading only from segments. The directory holds, in its first segments.size entries,
 * each segment's cumulative end offset in the logical string and, after them, each segment's start
 * index inside its own array. For example, 5 bytes starting at index 2 of one array followed by 3
 * bytes at index 0 of another give directory [5, 8, 2, 0] and size 8. Positional methods find the
 * starting segment through SegmentSearch.segmentOf and walk forward, while text, base64 and
 * lowercase conversions first flatten everything with toByteArray.
 */
package bytes

import arrays.ArrayCopy
import com.google.android.play.core.appupdate.d_2
import java.security.MessageDigest
import util.SegmentSearch

class SegmentedByteString(
    @JvmField @Transient val segments: Array<ByteArray>,
    @JvmField @Transient val directory: IntArray,
) : ByteString(ByteString.EMPTY.data) {
    override fun utf8() = ByteString(toByteArray()).utf8()

    /**
     * The last cumulative end is the total length; with directory [5, 8, 2, 0] this is 8.
     */
    override fun size(): Int = directory[segments.size - 1]

    override fun getByte(pos: Int): Byte {
        d_2.o(
            directory[segments.size - 1].toLong(),
            pos.toLong(),
            1L,
        )

        // Logical position minus the segment's logical start plus its array start gives the array
        // index: with directory [5, 8, 2, 0], pos 6 is in segment 1 and reads index 6 - 5 + 0 = 1
        // of the second array.
        val segment = SegmentSearch.segmentOf(this, pos)
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos = directory[segments.size + segment]
        val buffer = segments[segment]
        return buffer[pos - segmentOffset + segmentPos]
    }

    override fun rangeEquals(
        offset: Int,
        other: ByteArray,
        otherOffset: Int,
        byteCount: Int,
    ): Boolean {
        // Ranges that fall outside either this string or other return false instead of throwing.
        if (offset < 0 || offset > size() - byteCount ||
            otherOffset < 0 || otherOffset > other.size - byteCount
        ) {
            return false
        }

        var otherOffset = otherOffset
        var offset = offset
        val s = offset + byteCount
        var segment = SegmentSearch.segmentOf(this, offset)
        while (offset < s) {
            val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
            val segmentSize = directory[segment] - segmentOffset
            val segmentPos = directory[segments.size + segment]
            // Each pass covers the rest of the current segment or the rest of the range, whichever
            // ends first; a false result from d_2.i stops the walk at once.
            val segmentLimit = minOf(s, segmentOffset + segmentSize)
            val segmentData = segments[segment]
            if (!d_2.i(
                    segmentData,
                    offset - segmentOffset + segmentPos,
                    other,
                    otherOffset,
                    segmentLimit - offset,
                )
            ) {
                return false
            }
            otherOffset += segmentLimit - offset
            offset += segmentLimit - offset
            segment++
        }

        return true
    }

    override fun startsWith(
        other: ByteString,
        byteCount: Int,
    ): Boolean {
        // A prefix longer than this string never matches; other's own bounds are checked by its
        // rangeEquals.
        if (size() - byteCount < 0) return false

        var otherOffset = 0
        var segment = SegmentSearch.segmentOf(this, 0)
        val end = byteCount + 0
        var offset = 0
        while (offset < end) {
            val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
            val segmentSize = directory[segment] - segmentOffset
            val segmentPos = directory[segments.size + segment]
            val segmentLimit = minOf(end, segmentOffset + segmentSize)
            val segmentData = segments[segment]
            if (
                !other.rangeEquals(
                    otherOffset,
                    segmentData,
                    offset - segmentOffset + segmentPos,
                    segmentLimit - offset,
                )
            ) {
                return false
            }
            otherOffset += segmentLimit - offset
            offset += segmentLimit - offset
            segment++
        }
        return true
    }

    override fun hashCode(): Int {
        // Zero means not yet computed, so content whose hash is really 0 is recomputed on every
        // call.
        var result = cachedHashCode
        if (result != 0) return result
        result = 1
        var segment = 0
        var s = 0
        for (segmentData in segments) {
            var j = directory[segments.size + segment]
            val limit = directory[segment]
            val segmentSize = limit - s
            s = limit
            val end = j + segmentSize
            while (j < end) {
                // Bytes are folded in logical order, segment by segment, so the result depends
                // only on the content and not on how it is split.
                result = 31 * result + segmentData[j]
                j++
            }
            segment++
        }
        cachedHashCode = result
        return result
    }

    override fun digest(algorithm: String): ByteString {
        val digest = MessageDigest.getInstance(algorithm)
        var segment = 0
        var pos = 0
        for (segmentData in segments) {
            val segmentOffset = directory[segments.size + segment]
            val segmentSize = directory[segment]
            // Each segment's length is its cumulative end minus the previous one, tracked in pos;
            // with [5, 8, 2, 0] the digest gets 5 bytes from index 2, then 3 bytes from index 0.
            digest.update(segmentData, segmentOffset, segmentSize - pos)
            pos = segmentSize
            segment++
        }
        return ByteString(digest.digest())
    }

    fun toByteArray(): ByteArray {
        val result = ByteArray(size())
        var segment = 0
        var pos = 0
        var resultPos = 0
        for (segmentData in segments) {
            val segmentOffset = directory[segments.size + segment]
            val segmentSize = directory[segment]
            val limit = segmentSize - pos
            // Copies limit bytes starting at the segment's array start into result at resultPos,
            // so the pieces land back to back in logical order.
            ArrayCopy.copyRange(segmentData, resultPos, result, segmentOffset, segmentOffset + limit)
            resultPos += limit
            pos = segmentSize
            segment++
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Content is compared segment by segment through startsWith without flattening, and other
        // may be any ByteString with the same size.
        return other is ByteString &&
            other.size() == size() &&
            startsWith(other, size())
    }

    override fun base64() = ByteString(toByteArray()).base64()

    override fun toAsciiLowercase() = ByteString(toByteArray()).toAsciiLowercase()

    override fun internalArray() = toByteArray()

    override fun write(
        buffer: Buffer,
        byteCount: Int,
    ) {
        var segment = SegmentSearch.segmentOf(this, 0)
        var pos = 0
        val end = 0 + byteCount
        while (pos < end) {
            val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
            val segmentSize = directory[segment] - segmentOffset
            val segmentPos = directory[segments.size + segment]
            val segmentLimit = minOf(end, segmentOffset + segmentSize)
            val segmentData = segments[segment]
            val start = pos - segmentOffset + segmentPos
            // Each piece becomes a new Segment over the same array, with start and limit bounding
            // only the part inside the requested range.
            val newSegment = Segment(segmentData, start, start + segmentLimit - pos, true)
            // An empty buffer gets a segment linked to itself as the whole circular list;
            // otherwise the segment is pushed after head.prev, the last segment, keeping the bytes
            // in order.
            if (buffer.head == null) {
                newSegment.prev = newSegment
                newSegment.next = newSegment.prev
                buffer.head = newSegment
            } else {
                buffer.head!!.prev!!.push(newSegment)
            }
            pos += segmentLimit - pos
            segment++
        }

        // The buffer's size is raised once, by byteCount, after all segments are linked.
        buffer.size += byteCount
    }

    override fun toString(): String = ByteString(toByteArray()).toString()
}
