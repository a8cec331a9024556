/*
 * Stand-in for the app's native FFmpeg library (libcutter): FFmpegWrapper.run(argv) runs Debian's
 * ffmpeg with exactly those arguments (argv[0] is "ffmpeg") and returns true when it exits with 0.
 * stdin is /dev/null, as in the app's own process.
 */
#include <jni.h>
#include <spawn.h>
#include <stdlib.h>
#include <string.h>
#include <sys/wait.h>
#include <fcntl.h>

extern char **environ;

JNIEXPORT jboolean JNICALL
Java_com_ralrarix_proappfr_editeurVideoCutterFr_FFmpegWrapper_run(JNIEnv *env, jobject self, jobjectArray args)
{
    jsize n = (*env)->GetArrayLength(env, args);
    char **argv = calloc(n + 1, sizeof(char *));
    for (jsize i = 0; i < n; i++) {
        jstring s = (jstring) (*env)->GetObjectArrayElement(env, args, i);
        const char *c = (*env)->GetStringUTFChars(env, s, NULL);
        argv[i] = strdup(c);
        (*env)->ReleaseStringUTFChars(env, s, c);
        (*env)->DeleteLocalRef(env, s);
    }
    posix_spawn_file_actions_t actions;
    posix_spawn_file_actions_init(&actions);
    posix_spawn_file_actions_addopen(&actions, 0, "/dev/null", O_RDONLY, 0);
    pid_t pid;
    int status = -1;
    int ok = n > 0 && posix_spawnp(&pid, "ffmpeg", &actions, NULL, argv, environ) == 0
            && waitpid(pid, &status, 0) == pid && WIFEXITED(status) && WEXITSTATUS(status) == 0;
    posix_spawn_file_actions_destroy(&actions);
    for (jsize i = 0; i < n; i++) free(argv[i]);
    free(argv);
    return ok ? JNI_TRUE : JNI_FALSE;
}
