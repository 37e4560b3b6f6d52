/*
 * A ByteArrayOutputStream whose backing arrays come from and go back to a ByteArrayPool: every
 * write grows the buffer through the pool first, and close or finalization hands the current array
 * back.
 */
package app.oauth.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** 使用 {@link ByteArrayPool} 的 {@link ByteArrayOutputStream} 实现。 */

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
  public final ByteArrayPool pool;

  public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
    this.pool = pool;
    // Asks for at least 256 bytes, so a small or negative size still gives a usable buffer.
    this.buf = pool.get(Math.max(size, 256));
  }

  /**
   * 如有必要，为此输出流分配更大的内存段，以确保它能容纳请求的容量。
   * 
   * @param additionalCapacity 所需的最小附加容量，以字节为单位。
   */
  public final void ensureCapacity(int additionalCapacity) {
    int requiredCapacity = this.count + additionalCapacity;
    if (requiredCapacity <= this.buf.length) {
      return;
    }

    // Requests twice the needed size so growth happens less often; for example, count 300 plus 100
    // more needs 400, so 800 is requested. Only the first count bytes are copied before the old
    // array returns to the pool.
    byte[] newBuf = this.pool.get(requiredCapacity * 2);
    System.arraycopy(this.buf, 0, newBuf, 0, this.count);
    this.pool.release(this.buf);
    this.buf = newBuf;
  }

  @Override
  public void close() throws IOException {
    this.pool.release(this.buf);
    this.buf = null;
    super.close();
  }

  @Override
  public void finalize() {
    this.pool.release(this.buf);
  }

  @Override
  public synchronized void write(int oneByte) {
    ensureCapacity(1);
    super.write(oneByte);
  }

  @Override
  public synchronized void write(byte[] buffer, int offset, int len) {
    ensureCapacity(len);
    super.write(buffer, offset, len);
  }
}
