/*
 * Base for a GL program built from vertex and fragment shader text; the default pair samples
 * inputImageTexture straight through. initProgram builds the program and looks up its locations.
 * draw runs the tasks queued by runOnDraw and then the onPreDraw hook. destroy deletes the program
 * and then calls onDestroy. Subclasses extend these hooks and do the actual drawing.
 */
package com.melrodex.shots.opengl.effects;

import android.opengl.GLES20;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

public class ShaderProgram {
    
    protected int program;

    private String vertexShader;
    private String fragmentShader;
    
    protected int positionLocation;
    protected int inputTextureLocation;
    protected int texCoordLocation;
    
    private Queue<Runnable> pendingTasks = new LinkedList<Runnable>();
    
    static {
        new Random();
    }
    
    public ShaderProgram(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }
    
    public ShaderProgram() {
        this("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", 
                
                "varying highp vec2 textureCoordinate;\n" +
                " \n" +
                "uniform sampler2D inputImageTexture;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "}");
    }
    
    public final void initProgram() {
        program = android.support.v4.d.a_2.g(vertexShader, fragmentShader);
        initLocations();
    }
    
    /**
     * A location is -1 when the shader lacks that name. Overrides must call super, or these three
     * locations stay unset.
     */
    protected void initLocations() {
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        inputTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        texCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
    }
    
    public final void destroy() {
        GLES20.glDeleteProgram(program);
        onDestroy();
    }
    
    protected void onDestroy() {}
    
    /**
     * The lock is held while tasks run, so queued tasks run in FIFO order on the drawing thread,
     * and a task that queues another one from inside run() has it drained in the same call.
     */
    public void draw(int textureId) {
        synchronized (pendingTasks) {
            while (!pendingTasks.isEmpty()) {
                pendingTasks.poll().run();
            }
        }
        
        onPreDraw();
    }
    
    protected void onPreDraw() {}
    
    public final void runOnDraw(Runnable runnable) {
        synchronized (pendingTasks) {
            pendingTasks.add(runnable);
        }
    }
}
