logo=resources/assets/logo.png;
