package com.vmware.vdi.logger.config.impl;

import com.vmware.vdi.logger.ILogStack;

import java.util.Stack;

import org.apache.logging.log4j.ThreadContext;

/**
 * Nested diagnostic context kept in the thread context stack of the log framework;
 * the methods are documented in {@link ILogStack}.
 */
public class NDCStackImpl implements ILogStack<String> {

   @Override
   public void push(String message) {
      ThreadContext.push(message);
   }

   @Override
   public String pop() {
      return ThreadContext.pop();
   }

   @Override
   public void remove() {
      // This drops the whole stack of this thread, so the depth is then 0.
      ThreadContext.removeStack();
   }

   @Override
   public int getDepth() {
      return ThreadContext.getDepth();
   }

   @Override
   public Stack<String> cloneStack() {
      Stack<String> stack = new Stack<>();
      // A new Stack is returned, so later pushes or pops on this thread leave it unchanged.
      stack.addAll(ThreadContext.cloneStack().asList());
      return stack;
   }

   @Override
   public void inherit(Stack<String> stack) {
      // This replaces the stack of the calling thread. The tests use it to carry a cloned stack
      // into another thread.
      ThreadContext.setStack(stack);
   }
}
