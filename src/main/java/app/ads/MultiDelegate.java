/*
 * Serves several unrelated roles in one class, picking its behaviour from the kind tag and from
 * the type stored in target, which each method casts to what it expects. As a field writer it
 * sends typed writes to a CodedOutput, turning doubles, floats and signed values into bit patterns
 * or ZigZag values first. As a composite loader it treats target as an array of child loaders and
 * combines their positions and progress. It also removes listeners from a copy-on-write list,
 * passes Task outcomes to a future, binds remote listeners and creates keys from a format factory.
 * Calling a method whose expected target type does not match fails with ClassCastException.
 */
package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MultiDelegate implements ListenerBinder, OnCompleteListener, SplitStrategy, ResultCallback, SplitSource, ValueSupplier, BufferedLoader {
  /**
   * Selects the branch in the int constructor and in attach; the other methods ignore it and
   * depend only on the type of target.
   */
  public final int kind;
  public Object target;

  /**
   * Kind 11 gets a plain Object, kind 13 gets a CopyOnWriteArrayList that unregister needs, and
   * any other kind gets an empty HashMap.
   */
  public MultiDelegate(int kind) {
    this.kind = kind;
    switch (kind) {
      case 11:
        this.target = new Object();
        break;
      case 13:
        this.target = new CopyOnWriteArrayList();
        break;
      default:
        this.target = new HashMap();
        break;
    }
  }

  @Override
  public void attach(Object listener) {
    switch (this.kind) {
      case 8:
        ServiceBinding task = (ServiceBinding) this.target;
        ExecutionContext execution = task.executor;
        RemoteListenerProxy awaiting = (RemoteListenerProxy) listener;
        CallData handler = awaiting.obtainCall();
        awaiting.transact(handler, 13, new MultiCallback(handler, execution, 14));
        break;
      default:
        CompletionCallback callback = (CompletionCallback) this.target;
        RemoteListenerProxy listener2 = (RemoteListenerProxy) listener;
        CallData handler2 = listener2.obtainCall();
        listener2.transact(handler2, 29, new CallbackRunner(handler2, callback, 8));
        break;
    }
  }

  @Override
  public void onComplete(Task task) {
    ResultFuture future = (ResultFuture) this.target;
    if (task.isCanceled()) {
      future.cancel(false);
    } else if (task.isSuccessful()) {
      future.set(task.getResult());
    } else {
      Exception exception = task.getException();
      if (exception == null) {
        throw new IllegalStateException();
      }
      future.setException(exception);
    }
  }

  public void unregister(RemoteListener listener) {
    // The iterator walks a snapshot of the list, so removing inside the loop is allowed; entries
    // match by identity, and every match is flagged removed before it leaves the list.
    Iterator<ListenerRegistration> iterator = ((CopyOnWriteArrayList<ListenerRegistration>)this.target).iterator();
    while (iterator.hasNext()) {
      ListenerRegistration registration = iterator.next();
      if (registration.listener == listener) {
        registration.removed = true;
        ((CopyOnWriteArrayList)this.target).remove(registration);
      }
    }
  }

  public MultiDelegate(CodedOutput writer) {
    this.kind = 6;
    // Reading the charset makes sure ProtoInternal is initialised first.
    Charset charset = ProtoInternal.CHARSET;
    this.target = writer;
    // The writer points back to this delegate, so nested messages written through a schema reuse
    // it.
    writer.wrapper = this;
  }

  public MultiDelegate(Object holder, int kind) {
    this.kind = kind;
    this.target = holder;
  }

  public void writeDouble(int fieldNumber, double value) {
    ((CodedOutput)this.target).writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
  }

  public void writeInt32(int fieldNumber, int value) {
    ((CodedOutput)this.target).writeInt32(fieldNumber, value);
  }

  public void writeFixed32(int fieldNumber, int value) {
    ((CodedOutput)this.target).writeFixed32(fieldNumber, value);
  }

  public void writeFixed64(int fieldNumber, long value) {
    ((CodedOutput)this.target).writeFixed64(fieldNumber, value);
  }

  public void writeFloat(int fieldNumber, float value) {
    ((CodedOutput)this.target).writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
  }

  public void writeGroup(int fieldNumber, Object value, WriteSchema schema) {
    CodedOutput output = (CodedOutput)this.target;
    ProtoMessage child = (ProtoMessage) value;
    // Wire type 3 starts a group, wire type 4 ends it.
    output.writeTag(fieldNumber, 3);
    // The child is written through the wrapper rather than the raw output, so its fields go
    // through these same typed methods.
    schema.writeTo(child, output.wrapper);
    output.writeTag(fieldNumber, 4);
  }

  public void writeUInt32(int fieldNumber, int value) {
    ((CodedOutput)this.target).writeInt32(fieldNumber, value);
  }

  public void writeUInt64(int fieldNumber, long value) {
    ((CodedOutput)this.target).writeUInt64(fieldNumber, value);
  }

  public void writeMessage(int fieldNumber, Object value, WriteSchema schema) {
    ((CodedOutput)this.target).writeMessage(fieldNumber, (ProtoMessage)value, schema);
  }

  public void writeEnum(int fieldNumber, int value) {
    ((CodedOutput)this.target).writeInt32(fieldNumber, value);
  }

  public void writeInt64(int fieldNumber, long value) {
    ((CodedOutput)this.target).writeUInt64(fieldNumber, value);
  }

  @Override
  public void advanceTo(long position) {
    BufferedLoader[] children = (BufferedLoader[])this.target;
    int childCount = children.length;
    for (int i = 0; i < childCount; i++) {
      BufferedLoader child = children[i];
      child.advanceTo(position);
    }
  }

  @Override
  public long getMinPosition() {
    // A child that reports Long.MIN_VALUE is skipped; if every child is skipped, or there are
    // none, the result is also Long.MIN_VALUE. For example, children at 500, MIN_VALUE and 300
    // give 300.
    long minPosition = Long.MAX_VALUE;
    BufferedLoader[] children = (BufferedLoader[])this.target;
    int childCount = children.length;
    for (int i = 0; i < childCount; i++) {
      long pos = children[i].getMinPosition();
      if (pos != Long.MIN_VALUE) {
        minPosition = Math.min(minPosition, pos);
      }
    }
    return minPosition == Long.MAX_VALUE ? Long.MIN_VALUE : minPosition;
  }

  @Override
  public long getMinBuffered() {
    // Follows the same rule as getMinPosition, using each child's buffered value.
    long minBuffered = Long.MAX_VALUE;
    BufferedLoader[] children = (BufferedLoader[])this.target;
    int childCount = children.length;
    for (int i = 0; i < childCount; i++) {
      long buffered = children[i].getMinBuffered();
      if (buffered != Long.MIN_VALUE) {
        minBuffered = Math.min(minBuffered, buffered);
      }
    }
    return minBuffered == Long.MAX_VALUE ? Long.MIN_VALUE : minBuffered;
  }

  @Override
  public void flushBuffer(Object context) {
    ((FlushTarget)this.target).flush();
  }

  @Override
  public void onError(Throwable error) {}

  @Override
  public boolean advanceUntil(long targetBuffered) {
    boolean overallAdvanced = false;
    // Keep advancing the lagging children until none of them makes progress.
    while (true) {
      long minBuffered = getMinBuffered();
      if (minBuffered == Long.MIN_VALUE) {
        break;
      }
      boolean advanced = false;
      BufferedLoader[] children = (BufferedLoader[])this.target;
      int childCount = children.length;
      for (int i = 0; i < childCount; i++) {
        BufferedLoader child = children[i];
        long childBuffered = child.getMinBuffered();
        // A child advances if it is the furthest behind, or if it reports a value no later than
        // the target. With a target of 1000 and children at 400, 700 and MIN_VALUE, the first two
        // advance and the third is skipped.
        if ((childBuffered == minBuffered || (childBuffered != Long.MIN_VALUE && childBuffered <= targetBuffered)) && child.advanceUntil(targetBuffered)) {
          advanced = true;
        }
      }
      // The minimum is read again on each pass because children move, and the result is true if
      // any pass made progress.
      overallAdvanced = overallAdvanced | advanced;
      if (!advanced) {
        break;
      }
    }
    return overallAdvanced;
  }

  public ProtoMessage newPrimitive(ByteSequence providerKey) throws GeneralSecurityException {
    // Parses the serialized format, validates it, then creates the key; a GeneralSecurityException
    // from these steps goes to the caller.
    ProtoMessage key = ((keys.KeyFormatFactory)this.target).parseKeyFormat(providerKey);
    keys.KeyFormatFactory manager = (keys.KeyFormatFactory)this.target;
    manager.validateKeyFormat(key);
    return manager.createKey(key);
  }

  @Override
  public Iterator matchIterator(MultiCallback text, CharSequence input) {
    // Each call returns a new iterator that starts at index 0 of the input.
    return new SplitIterator(this, text, input, 0);
  }

  @Override
  public boolean hasPending() {
    // Returns true at the first child with pending work and false when there are no children.
    int i = 0;
    BufferedLoader[] children = (BufferedLoader[])this.target;
    int childCount = children.length;
    for (;;) {
      if (i >= childCount) {
        return false;
      }
      boolean sampleQueueMappingException = children[i].hasPending();
      if (sampleQueueMappingException) {
        return true;
      }
      i++;
    }
  }

  // ZigZag encoding maps signed values to unsigned ones.
  public void writeSInt32(int fieldNumber, int value) {
    ((CodedOutput)this.target).writeUInt32(fieldNumber, (value + value) ^ (value >> 31));
  }

  public void writeSInt64(int fieldNumber, long value) {
    ((CodedOutput)this.target).writeUInt64(fieldNumber, (value + value) ^ (value >> 63));
  }

  public void writeInt32Field(int fieldNumber, int value) {
    ((CodedOutput)this.target).writeUInt32(fieldNumber, value);
  }

  public void writeInt64Field(int fieldNumber, long value) {
    ((CodedOutput)this.target).writeUInt64(fieldNumber, value);
  }

  public void writeBool(int fieldNumber, boolean value) {
    ((CodedOutput)this.target).writeBool(fieldNumber, value);
  }

  public void writeBytes(int fieldNumber, ByteSequence value) {
    ((CodedOutput)this.target).writeBytes(fieldNumber, value);
  }

  @Override
  public Object getValue() {
    // The cast checks that target is a ProvidedValue; any other type throws ClassCastException.
    return (ProvidedValue)this.target;
  }
}
