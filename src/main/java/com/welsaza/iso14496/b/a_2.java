/*
 * Models an MP4 sample entry of type "stpp" that holds a data reference index and three
 * zero-terminated strings a, b and c, followed by child boxes. getBox writes the header, the fixed
 * fields and the strings, then the children. parse reads them back in the same order and hands the
 * remaining size to initContainer, and getSize adds up the same parts.
 */
package com.welsaza.iso14496.b;

import com.coremedia.iso.BoxParser;
import com.coremedia.iso.IsoTypeReader;
import com.coremedia.iso.IsoTypeWriter;
import com.coremedia.iso.boxes.sampleentry.AbstractSampleEntry;
import com.googlecode.mp4parser.DataSource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class a_2 extends AbstractSampleEntry {
	private String a;
	private String b;
	private String c;
	
	public a_2() {
		super("stpp");
		a = "";
		b = "";
		c = "";
	}
	
	public final long getSize() {
		long containerSize = this.getContainerSize();
		long size = 8 + this.a.length() + 1 + this.b.length() + 1 + this.c.length() + 1 + containerSize;
		// Adds an 8-byte header, or 16 when largeBox is set or the box reaches 2^32 bytes. For a =
		// "ab", b = "c", c = "d" and no children, size is 8+2+1+1+1+1+1 = 15 and the total is 23.
		long total = size + ((long) (!this.largeBox && 8L + size < 4294967296L ? 8 : 16));
		return total;
	}

	
	public final void getBox(WritableByteChannel writablebytechannel) {
		try {
			writablebytechannel.write(this.getHeader());
			ByteBuffer buffer = ByteBuffer.allocate(a.length() + 8 + b.length() + c.length() + 3);
			// Leaves the six reserved bytes at the zeros that ByteBuffer.allocate provides, ahead
			// of the 16-bit index.
			buffer.position(6);
			IsoTypeWriter.writeUInt16(buffer, dataReferenceIndex);
			IsoTypeWriter.writeZeroTermUtf8String(buffer, a);
			IsoTypeWriter.writeZeroTermUtf8String(buffer, b);
			IsoTypeWriter.writeZeroTermUtf8String(buffer, c);
			writablebytechannel.write((ByteBuffer)buffer.rewind());
			this.writeContainer(writablebytechannel);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	 public final void parse(DataSource datasource, ByteBuffer bytebuffer, long size, BoxParser boxparser) throws IOException {
			ByteBuffer headerBytes = ByteBuffer.allocate(8);
			datasource.read((ByteBuffer) headerBytes.rewind());
			headerBytes.position(6);
			dataReferenceIndex = IsoTypeReader.readUInt16(headerBytes);
			
			long l = datasource.position();
			// Each string is read from a 1024-byte window, and the source is then repositioned
			// just past its terminator so the next read starts at the following string.
			ByteBuffer buf1024 = ByteBuffer.allocate(1024);
			datasource.read((ByteBuffer) buf1024.rewind());
			
			a = IsoTypeReader.readString((ByteBuffer) buf1024.rewind());
			datasource.position(l + a.length() + 1);
			
			datasource.read((ByteBuffer) buf1024.rewind());
			b = IsoTypeReader.readString((ByteBuffer) buf1024.rewind());
			datasource.position(l + a.length() + b.length() + 2);
			
			datasource.read((ByteBuffer) buf1024.rewind());
			c = IsoTypeReader.readString((ByteBuffer) buf1024.rewind());
			datasource.position(l + a.length() + b.length() + c.length() + 3);

			this.initContainer(datasource, size - (bytebuffer.remaining() + a.length() + b.length() + c.length() + 3), boxparser);
	 }
	 
	 public final void a(String s) {
			a = s;
	 }

	 public final void b(String s) {
			this.b = s;
	 }

	 public final void c(String s) {
			this.c = s;
	 }

	 // Rethrows a checked exception without declaring it
	 @SuppressWarnings("unchecked")
	 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
	 }
}
